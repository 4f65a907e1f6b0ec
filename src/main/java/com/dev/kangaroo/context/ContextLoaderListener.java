/*
 * Ties ContextLoader to the servlet container lifecycle. On startup it reads two optional init
 * parameters, passes them to a new loader and creates the context; on shutdown it closes that
 * context through the same loader instance.
 */
package com.dev.kangaroo.context;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class ContextLoaderListener implements ServletContextListener {

	private ContextLoader contextLoader;
	
	@Override
	public void contextInitialized(ServletContextEvent event) {
		ServletContext servletContext = event.getServletContext();
		String locatorFactorySelector = servletContext.getInitParameter("locatorFactorySelector");
		String parentContextKey = servletContext.getInitParameter("parentContextKey");
		
		contextLoader = new ContextLoader();
		// A missing parameter arrives as null, and the loader's setters then keep their defaults.
		contextLoader.setLocatorFactorySelector(locatorFactorySelector);
		contextLoader.setParentContextKey(parentContextKey);
		contextLoader.createApplicationContext();
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		contextLoader.closeApplicationContext();
	}

}
