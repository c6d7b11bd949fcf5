/*
 * Checks TransactionManager, which opens a transaction with txInitialize, runs methods by name
 * with txPerformInvoke, and ends it with txPerformCommit or txPerformRollback. A count taken
 * directly on tracks is not part of the open transaction, so it shows only committed rows. The
 * tests also cover argument matching, errors from calls and from the transaction manager, calls
 * from several threads, and use of the manager as an AOP interceptor.
 */
package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.UndeclaredThrowableException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.transaction.CannotCreateTransactionException;
import org.springframework.transaction.IllegalTransactionStateException;
import org.springframework.transaction.TransactionSystemException;
import org.springframework.transaction.support.DefaultTransactionStatus;

public class TransactionManagerTest {

    private DriverManagerDataSource dataSource;

    private JdbcTracks tracks;

    private TransactionManager manager;

    @Before
    public void setUp() {
        dataSource = new DriverManagerDataSource("jdbc:h2:mem:manager;DB_CLOSE_DELAY=-1");
        tracks = new JdbcTracks(dataSource);
        manager = new TransactionManager();
        manager.setTxManager(new DataSourceTransactionManager(dataSource));
    }

    @Test(timeout = 10000)
    public void invokeThenCommit() {
        manager.txInitialize();
        // The arguments follow the method name as an array; a call with no arguments passes just
        // the name.
        manager.txPerformInvoke(tracks, "insert", new Object[] {"alpha"});
        manager.txPerformInvoke(tracks, "done");
        // Nothing is visible outside the transaction until it is committed.
        assertEquals(0, tracks.count());
        manager.txPerformCommit();
        assertEquals(1, tracks.count());
    }

    @Test(timeout = 10000)
    public void rollbackDiscardsAndANewTransactionFollows() {
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"alpha"});
        manager.txPerformRollback();
        assertEquals(0, tracks.count());
        // A rollback with no transaction open does not throw, and a new transaction can then be
        // opened.
        manager.txPerformRollback();
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"bravo"});
        manager.txPerformCommit();
        assertEquals(1, tracks.count());
    }

    @Test(timeout = 10000)
    public void argumentsMatchTheDeclaredTypesAndResultsComeBack() {
        manager.txInitialize();
        // A null argument still resolves to insert(String), and an Arrays.asList value matches the
        // List parameter of insertAll.
        manager.txPerformInvoke(tracks, "insert", new Object[] {null});
        manager.txPerformInvoke(tracks, "insertAll", new Object[] {Arrays.asList("alpha", "bravo")});
        // The method's result is returned; the row with the null name is counted too, making 3.
        assertEquals(3, manager.txPerformInvoke(tracks, "count"));
        manager.txPerformCommit();
        assertEquals(3, tracks.count());
    }

    @Test(timeout = 10000)
    public void aFailedCallIsThrownAndTheTransactionStaysOpen() {
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"alpha"});
        try {
            // An unknown method name comes back wrapped in UndeclaredThrowableException around
            // NoSuchMethodException.
            manager.txPerformInvoke(tracks, "noSuchMethod");
            fail();
        } catch (UndeclaredThrowableException e) {
            assertTrue(e.getUndeclaredThrowable() instanceof NoSuchMethodException);
        }
        try {
            // The too-long name breaks the column limit, and the DataAccessException is thrown
            // unwrapped.
            manager.txPerformInvoke(tracks, "insert", new Object[] {"a name longer than the column"});
            fail();
        } catch (DataAccessException e) {
        }
        // After both failures the transaction is still open, so commit keeps "alpha"; a second
        // commit with nothing open is harmless, and the count is 1.
        manager.txPerformCommit();
        manager.txPerformCommit();
        assertEquals(1, tracks.count());
    }

    @Test(timeout = 10000)
    public void failuresToOpenOrCommitAreThrown() {
        TransactionManager unreachable = new TransactionManager();
        // No JDBC driver handles this URL, so opening fails; trying twice shows that a failed open
        // leaves nothing half-open that would change the second result.
        unreachable.setTxManager(new DataSourceTransactionManager(new DriverManagerDataSource("jdbc:none:database")));
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                unreachable.txInitialize();
                fail();
            } catch (CannotCreateTransactionException e) {
            }
        }

        // Replacing the transaction manager with one whose commit always throws shows that the
        // commit failure reaches the caller.
        manager.setTxManager(new DataSourceTransactionManager(dataSource) {
            @Override
            protected void doCommit(DefaultTransactionStatus status) {
                throw new TransactionSystemException("commit refused");
            }
        });
        manager.txInitialize();
        try {
            manager.txPerformCommit();
            fail();
        } catch (TransactionSystemException e) {
        }
    }

    @Test(timeout = 10000)
    public void callsFromTwoThreadsAllRunInTheTransaction() throws InterruptedException {
        manager.txInitialize();
        Thread[] threads = new Thread[2];
        for (int t = 0; t < threads.length; t++) {
            // Each thread makes 50 inserts through the one open transaction, so the commit must
            // keep all 100.
            threads[t] = new Thread() {
                public void run() {
                    for (int i = 0; i < 50; i++) {
                        manager.txPerformInvoke(tracks, "insert", new Object[] {getName()});
                    }
                }
            };
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        manager.txPerformCommit();
        assertEquals(100, tracks.count());
    }

    @Test(timeout = 10000)
    public void asAnInterceptorItRunsCallsInTheOpenTransaction() {
        ProxyFactory factory = new ProxyFactory(tracks);
        // As an interceptor the manager runs each proxied call in its open transaction, and it
        // throws IllegalTransactionStateException when none is open.
        factory.addAdvice(manager);
        Tracks proxy = (Tracks) factory.getProxy();
        try {
            proxy.insert("alpha");
            fail();
        } catch (IllegalTransactionStateException e) {
        }
        manager.txInitialize();
        proxy.insert("alpha");
        proxy.insert("bravo");
        // The proxied count runs inside the transaction and sees 2, while the direct count still
        // sees 0.
        assertEquals(2, proxy.count());
        assertEquals(0, tracks.count());
        manager.txPerformCommit();
        assertEquals(2, tracks.count());
    }
}
