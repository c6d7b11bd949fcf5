package com.norteria.athena.utils.spring;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.log4j.Logger;
import org.springframework.transaction.IllegalTransactionStateException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;
import org.springframework.util.MethodInvoker;

/**
 * Runs one transaction on a dedicated daemon thread. Callers hand requests over through the shared
 * fields under txSync and wait until the worker notifies them that it is done. The request
 * methods are synchronized, so one request is in hand at a time.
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

    // What the worker hands back: the result of the last call, or the failure of the last
    // request, which the caller then throws.
    Object txResult;

    Throwable txFailure;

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

    public synchronized void txInitialize() {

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
                // The transaction could not be opened, so none is open.
                if (txFailure != null) {
                    init.set(false);
                    throwTxFailure();
                }
            }
        } else {
            logger.info("Already initialize");
        }
    }

    public Object txPerformInvoke(Object obj, String method) {
        return txPerformInvoke(obj, method, null);
    }

    /**
     * Runs the method on the worker, in the open transaction, and returns its result. What the
     * call throws is thrown here, a checked exception inside an UndeclaredThrowableException.
     */
    public synchronized Object txPerformInvoke(Object obj, String method, Object[] arg) {
        logger.debug("WizardBaseTransactional.txPerformInvoke() this: " + this);
        // With no open transaction there is no worker to run the call.
        if (!init.get()) {
            throw new IllegalTransactionStateException("No transaction is open; call txInitialize first");
        }
        Object result;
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
            throwTxFailure();
            result = txResult;
        }
        logger.debug("txPerformInvoke done");
        return result;
    }

    public synchronized void txPerformCommit() {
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
                throwTxFailure();
            }
            logger.debug("txPerformCommit done");
        } else {
            logger.info("not initialized;");
        }
    }

    public synchronized void txPerformRollback() {
        logger.debug("WizardBaseTransactional.txPerformRollback() this: " + this);
        // Clears the init flag as commit does, so a later txInitialize starts a new transaction.
        // With no open transaction there is no worker to answer, so it only logs.
        if (!init.getAndSet(false)) {
            logger.info("not initialized;");
            return;
        }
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
            throwTxFailure();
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
            try {
                setTransactionStatus(txManager.getTransaction(def));
            } catch (RuntimeException e) {
                logger.error(e, e);
                txFailure = e;
                txThreadActive = false;
            }
            // Wakes txInitialize once the transaction is open, or could not be opened.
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

                            // The method is matched by name and by what each argument can be
                            // passed as, so null arguments and primitive, interface or supertype
                            // parameters are found too.
                            MethodInvoker invoker = new MethodInvoker();
                            invoker.setTargetObject(txObject);
                            invoker.setTargetMethod(txMethod);
                            invoker.setArguments(txArg);
                            invoker.prepare();
                            txResult = invoker.invoke();
                        } catch (SecurityException e) {
                            logger.error(e, e);
                            txFailure = e;
                        } catch (NoSuchMethodException | ClassNotFoundException e) {
                            logger.error(e, e);
                            txFailure = e;
                        } catch (IllegalArgumentException e) {
                            logger.error(e, e);
                            txFailure = e;
                        } catch (IllegalAccessException e) {
                            logger.error(e, e);
                            txFailure = e;
                        } catch (InvocationTargetException e) {
                            logger.error(e, e);
                            txFailure = e.getCause();
                        }

                    } else if (txRequest == TX_REQUEST_COMMIT) {
                        logger.debug("TX_REQUEST_COMMIT received this: " + this);
                        try {
                            txManager.commit(getTransactionStatus());
                        } catch (RuntimeException e) {
                            logger.error(e, e);
                            txFailure = e;
                        }
                        txThreadActive = false;
                    } else if (txRequest == TX_REQUEST_ROLLBACK) {
                        logger.debug("TX_REQUEST_ROLLBACK received this: " + this);
                        try {
                            txManager.rollback(getTransactionStatus());
                        } catch (RuntimeException e) {
                            logger.error(e, e);
                            txFailure = e;
                        }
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
        }
        
    }

    public Object invoke(MethodInvocation method) throws Throwable {
           
            // Hands the invocation to the worker, which calls proceed() on it reflectively; no
            // transaction is opened here first, so one must be open.
            try {
                return txPerformInvoke(method, "proceed");
            } catch (UndeclaredThrowableException e) {
                // A checked exception of the call reaches the caller as it was thrown.
                throw e.getUndeclaredThrowable();
            }
    }

    /**
     * Throws, and clears, the failure that the worker recorded for the last request.
     */
    private void throwTxFailure() {
        Throwable failure = txFailure;
        txFailure = null;
        if (failure instanceof RuntimeException) {
            throw (RuntimeException) failure;
        } else if (failure instanceof Error) {
            throw (Error) failure;
        } else if (failure != null) {
            throw new UndeclaredThrowableException(failure);
        }
    }

   
}
