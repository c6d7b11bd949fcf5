package com.norteria.athena.utils.pool;

import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * Maintains a simple pool of resources of type E.
 *  
 * @param <E>
 */
public abstract class ConcurrentResourcePool<E> {

	/**
	 * Shared by all pools; the only message it gets is the size warning from checkoutResource.
	 */
	private static final Logger logger = Logger.getLogger(ConcurrentResourcePool.class);
	/**
	 * Counts resources created, not resources idle; it is never lowered, and its increment is not
	 * synchronized, so concurrent checkouts can miscount.
	 */
	private int poolSize = 0;
	private final ConcurrentLinkedQueue<E> pool = new ConcurrentLinkedQueue<E>();
	
	/**
    * Checkin the specified resource back into the pool so that it may be used again. The resource
    * should not be accessed further by the caller. If the resource was not previously checked out
    * from this pool by a call to {@link #checkoutResource()}, the behavior of this method is
    * undefined.
    * 
    * @param resource Resource to be checked in.
    */
	public void checkinResource(E resource) {
		// The queue is already thread safe on its own, and poll in checkoutResource does not take
		// this lock, so the lock adds no ordering between the two.
		synchronized (pool) {
			pool.add(resource);
		}
	}

	/**
    * Return an existing resource from this pool, or create a new resource if there are none
    * ready-made in the pool. The resources must be subsequently checked back in via a call to
    * {@link #checkinResource(Object)}.
    * 
    * @return Resource of type E.
    */
	public E checkoutResource() {
		// Returns null when the queue is empty, which is what sends the caller down the creation
		// branch.
		E r = pool.poll();
		if (r == null) {
			this.poolSize++;
			// Only a warning; creation goes ahead however large the count grows.
			if (this.poolSize > 128)
				logger.warn("Pool of resources is getting big: " + this.poolSize);
			return newResource();
		} else {
			return r;
		}
	}

	/**
    * Creates a new resource of type E. Called by {@link #checkoutResource()} in the event no
    * existing resources exist within the pool.
    * 
    * @return A new resource of type E.
    */
	public abstract E newResource();


}
