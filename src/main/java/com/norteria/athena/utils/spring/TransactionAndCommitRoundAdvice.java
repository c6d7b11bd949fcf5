package com.norteria.athena.utils.spring;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * Opens a transaction on the worker thread, runs the intercepted method there, then commits and
 * returns its result; when the method throws, the transaction is rolled back and the exception
 * thrown on. One call is handled at a time, so calls from other threads do not share a
 * transaction.
 */
public class TransactionAndCommitRoundAdvice implements MethodInterceptor {

    private static Logger logger = Logger
            .getLogger(TransactionAndCommitRoundAdvice.class);
    protected TransactionManager txManager = new TransactionManager();

    public void setTxManager(PlatformTransactionManager txManager) {
        this.txManager.setTxManager(txManager);
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        txManager.setTransactionStatus(transactionStatus);
    }

    @Override
    public synchronized Object invoke(MethodInvocation method) throws Throwable {
        logger.debug("Calling Initialize");
        txManager.txInitialize();
        // The invocation itself runs on the worker, so the very method called, with its
        // arguments, gives its result or its exception.
        Object result;
        try {
            result = txManager.invoke(method);
        } catch (Throwable e) {
            txManager.txPerformRollback();
            throw e;
        }
        logger.debug("Calling Commit");

        txManager.txPerformCommit();
        return result;
    }
}
