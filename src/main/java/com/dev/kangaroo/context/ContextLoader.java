/*
 * Builds a Spring application context whose parent comes from a
 * ContextSingletonBeanFactoryLocator, hands it to ShellFactory, and later closes it and releases
 * the parent reference. Set the selector and key before createApplicationContext, because they are
 * read only then. If closeApplicationContext runs without a prior create, both fields are null and
 * it does nothing.
 */
package com.dev.kangaroo.context;

import com.dev.kangaroo.shell.ShellFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.access.BeanFactoryLocator;
import org.springframework.beans.factory.access.BeanFactoryReference;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ContextLoader {

    private static Log logger = LogFactory.getLog(ContextLoader.class);

    /**
     * Because no config locations are given, the created context loads no bean definitions of its
     * own, and bean lookups fall through to the parent context.
     */
    private static final String[] DEFAULT_CONFIG_LOCATIONS = {};

    /**
     * These defaults stay in effect whenever the setters are given null.
     */
    private String locatorFactorySelector = "classpath*:telnet-beanRefContext.xml";
    private String parentContextKey = "com.dev.telnet";
    protected ApplicationContext applicationContext;
    /**
     * Kept so closeApplicationContext can release the locator's reference; it stays null if no
     * parent was loaded.
     */
    private BeanFactoryReference parentContextRef;

    public void createApplicationContext() {
        // The parent is loaded first because the constructor takes it as an argument and refreshes
        // the new context immediately.
        this.applicationContext = new ClassPathXmlApplicationContext(DEFAULT_CONFIG_LOCATIONS, loadParentContext());
        ShellFactory.setAppContext(this.applicationContext);
    }

    /**
     * Looks up the parent context through the BeanFactoryLocator selected by
     * "locatorFactorySelector", using "parentContextKey" as the factory key.
     */
    protected ApplicationContext loadParentContext() throws BeansException {
        ApplicationContext parentContext = null;

        if (locatorFactorySelector!=null) {
            BeanFactoryLocator locator = ContextSingletonBeanFactoryLocator.getInstance(locatorFactorySelector);
            if (logger.isDebugEnabled()) {
                logger.debug("Getting parent context definition: using parent context key of '" +
                        parentContextKey + "' with BeanFactoryLocator");
            }
            // useBeanFactory returns a reference that keeps the shared factory alive until it is
            // released. The factory is cast to ApplicationContext, so the key must name an
            // ApplicationContext bean or a ClassCastException follows.
            this.parentContextRef = locator.useBeanFactory(parentContextKey);
            parentContext = (ApplicationContext) this.parentContextRef.getFactory();
        }

        return parentContext;
    }

    public void closeApplicationContext() {
        if (logger.isInfoEnabled()) {
            logger.info("Closing Spring root Kangaroo ApplicationContext");
        }
        // The finally block releases the parent reference even when closing the child context
        // throws.
        try {
            if (this.applicationContext instanceof ConfigurableApplicationContext) {
                ((ConfigurableApplicationContext) this.applicationContext).close();
            }
        }
        finally {
            if (this.parentContextRef != null) {
                this.parentContextRef.release();
            }
        }
    }

    public void setLocatorFactorySelector(String locatorFactorySelector) {
        // Null is ignored, so an absent init parameter keeps the default; setParentContextKey
        // follows the same rule.
        if(locatorFactorySelector != null) {
        this.locatorFactorySelector = locatorFactorySelector;
        }
    }

    public void setParentContextKey(String parentContextKey) {
        if(parentContextKey != null) {
            this.parentContextKey = parentContextKey;
        }
    }
}
