package com.norteria.athena.utils.spring;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * Opens a transaction on the worker thread, runs the intercepted method there, then commits; the
 * result is always null.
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
    public Object invoke(MethodInvocation method) throws Throwable {
        logger.debug("Calling Initialize");
        txManager.txInitialize();
        // The method is looked up again by name and by the runtime classes of its arguments, so
        // any null argument, or any parameter declared as a supertype or primitive, makes the
        // lookup fail.
        txManager.txPerformInvoke(method.getThis(), method.getMethod().getName(), method.getArguments());
        logger.debug("Calling Commit");

        // A failed invoke is only logged by the worker, so the commit still goes ahead.
        txManager.txPerformCommit();
        return null;
    }
}
