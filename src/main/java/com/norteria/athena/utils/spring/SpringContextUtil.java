package com.norteria.athena.utils.spring;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Holds one ApplicationContext per context key; each added set of files becomes a child of the
 * context before it, so beans from earlier files stay reachable.
 */
public class SpringContextUtil implements ISpringContextConstants {

    private static final Logger logger = Logger
            .getLogger(SpringContextUtil.class);

    // One instance per context key, shared between threads.
    private static final ConcurrentMap<String, SpringContextUtil> INSTANCE_MAP = new ConcurrentHashMap<String, SpringContextUtil>();

    private ApplicationContext context = null;

    private final Lock lock = new ReentrantLock();

    private SpringContextUtil() {

    }

    public static SpringContextUtil getInstance() {
        return getInstance(DEFAULT_CONTEXT_KEY);
    }

    public static SpringContextUtil getInstance(String contextKey) {
        SpringContextUtil instance = INSTANCE_MAP.get(contextKey);
        if (instance == null) {
            instance = new SpringContextUtil();
            // using putIfAbsent so concurrent callers end up with the same
            // instance
            INSTANCE_MAP.putIfAbsent(contextKey, instance);
            instance = INSTANCE_MAP.get(contextKey);
        }
        return instance;
    }

    public void addFileSystemXmlApplicationContext(String... files)
            throws BeansException {
        addFileSystemXmlApplicationContext(true, files);
    }

    /**
     * Creates a FileSystemXmlApplicationContext for the given files, using
     * the current context as its parent if one exists.
     */
    private void addFileSystemXmlApplicationContext(boolean override,
            String... files) throws BeansException {
        // The lock makes concurrent additions chain in sequence, so no child is built on top of a
        // parent that is replaced at the same moment.
        lock.lock();
        try {
            if (context == null) {
                // files[0] throws ArrayIndexOutOfBoundsException when called with no files.
                logger.info("Creating new ApplicationContext: " + files[0]);
                context = new FileSystemXmlApplicationContext(files);
            } else {
                logger.info("Appending to ApplicationContext: " + files[0]);
                // The new context takes the previous one as its parent and then replaces it, so
                // lookups fall back through every earlier layer.
                context = new FileSystemXmlApplicationContext(files, context);
            }
        } finally {
            lock.unlock();
        }
    }

    public void addClassPathXmlApplicationContext(String... resources)
            throws BeansException {
        // Takes the lock as the file-system variant does.
        lock.lock();
        try {
            if (context == null) {
                context = new ClassPathXmlApplicationContext(resources);
            } else {
                context = new ClassPathXmlApplicationContext(resources, context);
            }
        } finally {
            lock.unlock();
        }
    }

    public BeanFactory getBeanFactory() {
        return context;
    }

    public ApplicationContext getApplicationContext() {
        return context;
    }

    /**
     * The set method for application context.
     * 
     * @param context
     */
    public void setApplicationContext(ApplicationContext context) {
        this.context = context;
    }

    /**
     * Returns the names of the beans that are of the specified type, including
     * subclasses of the type, from this context and all of its parents. An
     * empty collection is returned if no beans of the specified type are
     * found.
     * 
     * @param type
     * @return a Collection of the bean names.
     */
    public Collection<String> getBeanNames(Class<?> type) {
        // Keyed map used as a set, so a name defined in several layers appears only once.
        Map<String, Boolean> allEntries = new HashMap<String, Boolean>();
        ApplicationContext parent = context;
        while (parent != null) {
            // Prototypes and factory beans are excluded here, and each layer is asked on its own
            // because this call does not search parents.
            String[] entries = parent.getBeanNamesForType(type, false, false);
            for (String entry : entries) {
                allEntries.put(entry, true);
            }
            parent = parent.getParent();
        }
        return allEntries.keySet();
    }

    public Map<?, ?> getBeansOfType(Class<?> type,
            boolean includePrototypes, boolean includeFactoryBeans) {
        Map<Object, Object> allEntries = new HashMap<Object, Object>();
        ApplicationContext parent = context;
        // Walks from the newest context up to the root, and a name already taken by a child is
        // kept, so the child's bean hides a parent's under the same name, as getBean does.
        while (parent != null) {
            Map<?, ?> entries = parent.getBeansOfType(type, includePrototypes,
                    includeFactoryBeans);
            for (Map.Entry<?, ?> entry : entries.entrySet()) {
                allEntries.putIfAbsent(entry.getKey(), entry.getValue());
            }
            parent = parent.getParent();
        }
        return allEntries;
    }
}
