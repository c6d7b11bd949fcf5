package com.norteria.athena.utils.spring;

import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.ClassPathResource;

/**
 * Spring Context. Lazily created singleton holding the bean factory loaded
 * from applicationContext.xml.
 */
@Deprecated
public class SpringContext {
    private XmlBeanFactory context;

    private static SpringContext INSTANCE;

    private SpringContext() {
        // Loads applicationContext.xml from the classpath once, when the single instance is first
        // created.
        context = new XmlBeanFactory(new ClassPathResource(
                        "applicationContext.xml"));
    }

    /**
     * Lazy creation, synchronized so that two threads calling at once share one bean factory.
     */
    public static synchronized SpringContext getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SpringContext();
        }
        return INSTANCE;
    }

    public XmlBeanFactory getContext() {
        return this.context;
    }
}
