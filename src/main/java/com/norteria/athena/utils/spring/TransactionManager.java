package com.norteria.athena.utils.spring;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Runs one transaction on a dedicated daemon thread. Callers hand requests over through the shared
 * fields under txSync and wait until the worker notifies them that it is done.
 */
public class TransactionManager implements Runnable, MethodInterceptor{
	private static final Logger logger = Logger.getLogger(TransactionManager.class);
    protected static final String TX_REQUEST_INVOKE = "Invoke";

    protected static final String TX_REQUEST_COMMIT = "Commit";

    protected static final String TX_REQUEST_ROLLBACK = "Rollback";

    Object txSync = new Object();

    Thread txThread;

    String txRequest;

    Object txObject;

    String txMethod;

    Object[] txArg;

    protected PlatformTransactionManager txManager;

    /**
     * The status is kept per thread, so only the worker thread that opened the transaction sees
     * it; a value set from another thread is not seen by the worker.
     */
    protected ThreadLocal<TransactionStatus> transactionStatusCache = new ThreadLocal<TransactionStatus>();

    public PlatformTransactionManager getTxManager() {
        return txManager;
    }

    public void setTxManager(PlatformTransactionManager txManager) {
        this.txManager = txManager;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatusCache.get();
    }

    public void setTransactionStatus(TransactionStatus transactionStatus) {
        transactionStatusCache.set(transactionStatus);
    }

    private AtomicBoolean init = new AtomicBoolean();

    public void txInitialize() {

        logger.debug("WizardBaseTransactional.txInitialize() this: " + this);
        // The flag lets only one caller start a transaction until a commit or rollback clears it.
        if (init.compareAndSet(false, true)) { 
            if (txThread != null) {
                logger.debug("WizardBaseTransactional.txInitialize() txThread exists");
                if (txThread.isAlive()) {
                    logger.debug("WizardBaseTransactional.txInitialize() txThread is alive - interrupting");
                    // A worker still alive from an earlier round is stopped before a new one
                    // starts; the interrupt ends its loop without a commit or rollback.
                    txThread.interrupt();
                    try {
                        logger.debug("WizardBaseTransactional.txInitialize() txThread join");
                        txThread.join();
                        logger.debug("WizardBaseTransactional.txInitialize() txThread join - complete");
                    } catch (InterruptedException e) {
                        logger.error(e, e);
                    }
                }
                txThread = null;
            }


            // The lock is taken before start, so the worker cannot notify before this thread
            // waits; the wait ends once the worker has opened the transaction.
            synchronized (txSync) {
                txThread = new Thread(this);
                txThread.setDaemon(true);
                txThread.start();
                try {
                    txSync.wait();
                } catch (InterruptedException e) {
                    logger.error(e, e);
                }
            }
        } else {
            logger.info("Already initialize");
        }
    }

    public void txPerformInvoke(Object obj, String method) {
        txPerformInvoke(obj, method, null);
    }

    public void txPerformInvoke(Object obj, String method, Object[] arg) {
        logger.debug("WizardBaseTransactional.txPerformInvoke() this: " + this);
        synchronized (txSync) {
            txRequest = TX_REQUEST_INVOKE;
            txObject = obj;
            txMethod = method;
            // An empty argument array is treated like none, so the worker calls the no-argument
            // overload.
            if (arg == null || arg.length <= 0) {
                txArg = null;
            } else {
                txArg = arg;
            }
            logger.debug("txPerformInvoke notifyAll");
            // Request fields must be set before notify, while still holding txSync; the wait
            // releases the lock and returns after the worker has handled the request.
            txSync.notifyAll();
            try {
                logger.debug("txPerformInvoke wait");
                txSync.wait();
            } catch (InterruptedException e) {
                logger.error(e, e);
            }
        }
        logger.debug("txPerformInvoke done");
    }

    public void txPerformCommit() {
        logger.debug("WizardBaseTransactional.txPerformCommit() this: " + this);
        // Runs only once per txInitialize; a second commit only logs and returns.
        if (init.compareAndSet(true, false)) {
            synchronized (txSync) {
                txRequest = TX_REQUEST_COMMIT;
                logger.debug("txPerformCommit notifyAll");
                txSync.notifyAll();
                try {
                    logger.debug("txPerformCommit wait");
                    txSync.wait();
                } catch (InterruptedException e) {
                    logger.error(e, e);
                }
            }
            logger.debug("txPerformCommit done");
        } else {
            logger.info("not initialized;");
        }
    }

    public void txPerformRollback() {
        logger.debug("WizardBaseTransactional.txPerformRollback() this: " + this);
        // Clears the init flag as commit does, so a later txInitialize starts a new transaction.
        init.set(false);
        synchronized (txSync) {
            txRequest = TX_REQUEST_ROLLBACK;
            logger.debug("txPerformRollback notifyAll");
            txSync.notifyAll();
            try {
                logger.debug("txPerformRollback wait");
                txSync.wait();
            } catch (InterruptedException e) {
                logger.error(e, e);
            }
        }
        logger.debug("txPerformRollback done");
    }

    // Worker loop: opens a transaction, then serves invoke, commit and
    // rollback requests until the transaction ends or the thread is
    // interrupted.
    public void run() {
        logger.debug("WizardBaseTransactional.run() this: " + this);
        synchronized (txSync) {
            boolean txThreadActive = true;

            // Clears any status left on this thread before opening a new one.
            if (getTransactionStatus() != null) {
                logger.debug("Unexpected active transactionStatus");
                setTransactionStatus(null);
            }

            DefaultTransactionDefinition def = new DefaultTransactionDefinition();
            def.setName("WizardBaseTransactional-"
                    + Thread.currentThread().getName());
            def.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            setTransactionStatus(txManager.getTransaction(def));
            // Wakes txInitialize once the transaction is open.
            txSync.notifyAll();
            while (txThreadActive) {
                // An interrupt terminates the thread.
                try {
                    logger.debug("Entering wait(): " + this);
                    txSync.wait();
                    logger.debug("Returned form wait(): " + this);

                    logger.debug("Request received this: " + this);
                    // Compared by reference, which works because only the constants are ever
                    // assigned.
                    if (txRequest == TX_REQUEST_INVOKE) {
                        logger.debug("TX_REQUEST_INVOKE received");

                        try {
                            logger.debug("Invoking method: " + txMethod
                                    + " on object: " + txObject
                                    + " with arg:" + txArg);

                            if (txArg != null) {
                                Class<?>[] clazzez = new Class[txArg.length];
                                for (int i = 0; i < txArg.length; i++) {
                                    // A null argument throws NullPointerException here, which none
                                    // of the catches below handle, so the worker thread dies and
                                    // the waiting caller is never woken.
                                    clazzez[i] = txArg[i].getClass();
                                }

                                Method method = txObject.getClass().getMethod(
                                        txMethod, clazzez);
                                method.invoke(txObject, txArg);
                            } else {
                                Method method = txObject.getClass().getMethod(
                                        txMethod);
                                method.invoke(txObject);
                            }
                        } catch (SecurityException e) {
                            logger.error(e, e);
                        } catch (NoSuchMethodException e) {
                            logger.error(e, e);
                        } catch (IllegalArgumentException e) {
                            logger.error(e, e);
                        } catch (IllegalAccessException e) {
                            logger.error(e, e);
                        } catch (InvocationTargetException e) {
                            logger.error(e, e);
                        }

                    } else if (txRequest == TX_REQUEST_COMMIT) {
                        logger.debug("TX_REQUEST_COMMIT received this: " + this);
                        txManager.commit(getTransactionStatus());
                        txThreadActive = false;
                    } else if (txRequest == TX_REQUEST_ROLLBACK) {
                        logger.debug("TX_REQUEST_ROLLBACK received this: " + this);
                        txManager.rollback(getTransactionStatus());
                        txThreadActive = false;
                    } else {
                        logger.error("Invalid txRequest: " + txRequest);
                    }
                    // Wakes the caller waiting for this request, whatever its outcome.
                    txSync.notifyAll();
                } catch (InterruptedException e) {
                    logger.debug("Interrupted - terminating thread");
                    txThreadActive = false;
                }
            }
            logger.debug("run() - Exiting this: " + this);
            txThreadActive=false;
        }
        
    }

    public Object invoke(MethodInvocation method) throws Throwable {
           
            // Hands the invocation to the worker, which calls proceed() on it reflectively; no
            // transaction is opened here first.
            txPerformInvoke(method, "proceed");
      
    	return null;
    }

   
}
