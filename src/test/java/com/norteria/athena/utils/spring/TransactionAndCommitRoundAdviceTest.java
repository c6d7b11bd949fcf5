/*
 * Checks TransactionAndCommitRoundAdvice as a Spring AOP proxy around JdbcTracks. Each proxied
 * call should commit on its own, and a failing call should be rolled back with its error passed
 * on. Counts taken on the unproxied tracks show what was committed.
 */
package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class TransactionAndCommitRoundAdviceTest {

    private JdbcTracks tracks;

    private Tracks proxy;

    @Before
    public void setUp() {
        // DB_CLOSE_DELAY=-1 keeps the H2 in-memory database alive between connections; JdbcTracks
        // then empties the table, so each test starts at 0 rows.
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:advice;DB_CLOSE_DELAY=-1");
        tracks = new JdbcTracks(dataSource);
        TransactionAndCommitRoundAdvice advice = new TransactionAndCommitRoundAdvice();
        advice.setTxManager(new DataSourceTransactionManager(dataSource));
        ProxyFactory factory = new ProxyFactory(tracks);
        factory.addAdvice(advice);
        proxy = (Tracks) factory.getProxy();
    }

    @Test(timeout = 10000)
    public void eachCallRunsInItsOwnCommittedTransaction() {
        proxy.insert("alpha");
        // The direct count runs outside the advice, so 1 here shows the insert was already
        // committed.
        assertEquals(1, tracks.count());
        proxy.insertAll(Arrays.asList("bravo", "charlie"));
        assertEquals(3, proxy.count());
    }

    @Test(timeout = 10000)
    public void aFailingCallIsRolledBackAndThrown() {
        try {
            // The second name is longer than the VARCHAR(20) column, so that insert fails partway
            // through the call.
            proxy.insertAll(Arrays.asList("alpha", "a name longer than the column"));
            fail();
        } catch (DataAccessException e) {
        }
        // The first insert of the failed call is rolled back as well.
        assertEquals(0, tracks.count());
    }
}
