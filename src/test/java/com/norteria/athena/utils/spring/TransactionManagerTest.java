package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class TransactionManagerTest {

    private JdbcTracks tracks;

    private TransactionManager manager;

    @Before
    public void setUp() {
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:manager;DB_CLOSE_DELAY=-1");
        tracks = new JdbcTracks(dataSource);
        manager = new TransactionManager();
        manager.setTxManager(new DataSourceTransactionManager(dataSource));
    }

    @Test(timeout = 10000)
    public void invokeThenCommit() {
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"alpha"});
        manager.txPerformInvoke(tracks, "done");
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
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"bravo"});
        manager.txPerformCommit();
        assertEquals(1, tracks.count());
    }

    @Test(timeout = 10000)
    public void aFailedCallIsLoggedAndTheRestCommits() {
        manager.txInitialize();
        manager.txPerformInvoke(tracks, "insert", new Object[] {"alpha"});
        manager.txPerformInvoke(tracks, "noSuchMethod");
        manager.txPerformCommit();
        manager.txPerformCommit();
        assertEquals(1, tracks.count());
    }

    @Test(timeout = 10000)
    public void asAnInterceptorItRunsCallsInTheOpenTransaction() {
        ProxyFactory factory = new ProxyFactory(tracks);
        factory.addAdvice(manager);
        Tracks proxy = (Tracks) factory.getProxy();
        manager.txInitialize();
        proxy.insert("alpha");
        proxy.insert("bravo");
        assertEquals(0, tracks.count());
        manager.txPerformCommit();
        assertEquals(2, tracks.count());
    }
}
