package com.norteria.athena.utils.spring;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;

/**
 * Runs the intercepted call first and commits the shared transaction only after it has returned
 * normally, then returns the call's result.
 */
public class PostCommitRoundAdvice implements MethodInterceptor {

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
            Object result = method.proceed();
            // Does nothing but log when txInitialize has not run first, because txPerformCommit
            // only proceeds when its init flag is set.
            txManager.txPerformCommit();
        return result;
    	
    }


}
