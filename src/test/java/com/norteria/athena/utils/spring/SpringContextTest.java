/*
 * Checks that SpringContext is a single shared instance whose context holds a bean defined on the
 * class path.
 */
package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SpringContextTest {

    @Test
    public void readsApplicationContextFromTheClassPathOnce() {
        SpringContext context = SpringContext.getInstance();
        assertSame(context, SpringContext.getInstance());
        assertEquals("hello from the class path", context.getContext().getBean("greeting"));
    }
}
