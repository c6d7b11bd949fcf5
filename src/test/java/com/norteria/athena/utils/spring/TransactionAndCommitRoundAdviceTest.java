package com.norteria.athena.utils.spring;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class TransactionAndCommitRoundAdviceTest {

    @Test(timeout = 10000)
    public void eachCallRunsInItsOwnCommittedTransaction() {
        DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:h2:mem:advice;DB_CLOSE_DELAY=-1");
        JdbcTracks tracks = new JdbcTracks(dataSource);
        TransactionAndCommitRoundAdvice advice = new TransactionAndCommitRoundAdvice();
        advice.setTxManager(new DataSourceTransactionManager(dataSource));
        ProxyFactory factory = new ProxyFactory(tracks);
        factory.addAdvice(advice);
        Tracks proxy = (Tracks) factory.getProxy();
        proxy.insert("alpha");
        assertEquals(1, tracks.count());
        proxy.insert("bravo");
        assertEquals(2, tracks.count());
    }
}
