/*
 * Checks that ConcurrentResourcePool hands back checked-in resources before making new ones. An
 * anonymous subclass counts each newResource call, so the tests can tell reuse from fresh
 * creation. The second test also fixes the order in which idle resources are handed out again.
 */
package com.norteria.athena.utils.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ConcurrentResourcePoolTest {

	/**
	 * This counter rises once for each resource the pool creates; a fresh test instance starts it
	 * at 0.
	 */
	private final AtomicInteger created = new AtomicInteger();

	private final ConcurrentResourcePool<StringBuilder> pool = new ConcurrentResourcePool<StringBuilder>() {
		@Override
		public StringBuilder newResource() {
			created.incrementAndGet();
			return new StringBuilder();
		}
	};

	@Test
	public void checkedInResourcesAreReused() {
		StringBuilder first = pool.checkoutResource();
		pool.checkinResource(first);
		// Checking a resource in and out again returns the same object and creates nothing new.
		assertSame(first, pool.checkoutResource());
		assertEquals(1, created.get());
	}

	@Test
	public void busyResourcesAreNotShared() {
		StringBuilder first = pool.checkoutResource();
		StringBuilder second = pool.checkoutResource();
		// While the first resource is out, a second checkout gets a separate, newly made object.
		assertNotSame(first, second);
		assertEquals(2, created.get());
		pool.checkinResource(second);
		pool.checkinResource(first);
		// Idle resources come back in the order they were checked in, second before first, and
		// neither checkout creates another.
		assertSame(second, pool.checkoutResource());
		assertSame(first, pool.checkoutResource());
		assertEquals(2, created.get());
	}
}
