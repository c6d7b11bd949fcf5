/*
 * Checks the round advices configured in transactions.xml. By this test's expectations, the beans
 * "opening", "continuing" and "committing" share one transaction manager: the first opens a
 * transaction and runs its call, the second runs in that transaction, and the third commits it.
 */
package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TransactionRoundAdviceTest {

    @Test(timeout = 10000)
    public void opensRunsAndCommitsOnOneSharedManager() {
        ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("transactions.xml");
        try {
            Tracks tracks = context.getBean("tracks", Tracks.class);
            context.getBean("opening", Tracks.class).insert("alpha");
            context.getBean("continuing", Tracks.class).insert("bravo");
            // Both inserts are still uncommitted, so the plain "tracks" bean counts 0.
            assertEquals(0, tracks.count());
            context.getBean("committing", Tracks.class).done();
            assertEquals(2, tracks.count());

            // After a commit, "opening" starts a fresh transaction, which the next commit adds to
            // the total of 3.
            context.getBean("opening", Tracks.class).insert("charlie");
            context.getBean("committing", Tracks.class).done();
            assertEquals(3, tracks.count());
        } finally {
            context.close();
        }
    }
}
