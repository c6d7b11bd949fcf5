package com.norteria.athena.utils.spring;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * Opens a transaction and runs the intercepted method on the worker thread but never commits; a
 * later txPerformCommit on the same manager has to do that.
 */
public class TransactionRoundAdvice implements MethodInterceptor {

    protected TransactionManager txManager = new TransactionManager();

    public void setTxManager(PlatformTransactionManager txManager) {
        this.txManager.setTxManager(txManager);
    }

    /**
     * Shares one TransactionManager with other advices, so that what one opens another can run
     * calls in and commit.
     */
    public void setTransactionManager(TransactionManager transactionManager) {
        this.txManager = transactionManager;
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        txManager.setTransactionStatus(transactionStatus);
    }

    @Override
    public Object invoke(MethodInvocation method) throws Throwable {
        txManager.txInitialize();
        // The invocation itself runs on the worker, so the very method called, with its
        // arguments, gives its result or its exception.
        return txManager.invoke(method);
    }
}
