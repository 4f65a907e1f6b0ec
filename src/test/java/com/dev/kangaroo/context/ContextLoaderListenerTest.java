/*
 * Starts the web listener with a mocked servlet context whose init parameters choose the telnet
 * bean factory and parent context key. It checks that the telnet server then greets on 6023, and
 * that destroying the context closes that port.
 */
package com.dev.kangaroo.context;

import static org.junit.Assert.assertFalse;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.dev.kangaroo.TelnetTerminal;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.junit.Test;

public class ContextLoaderListenerTest {

	@Test
	public void theWebApplicationStartsAndStopsTheTelnetListener() throws Exception {
		ServletContext servletContext = mock(ServletContext.class);
		when(servletContext.getInitParameter("locatorFactorySelector")).thenReturn("classpath*:telnet-beanRefContext.xml");
		when(servletContext.getInitParameter("parentContextKey")).thenReturn("com.dev.telnet");
		ServletContextEvent event = new ServletContextEvent(servletContext);
		ContextLoaderListener listener = new ContextLoaderListener();

		// Initializing the listener opens telnet port 6023, so the welcome text can be read there.
		listener.contextInitialized(event);
		TelnetTerminal terminal = new TelnetTerminal(6023);
		terminal.expect("欢迎使用袋鼠RF系统");
		terminal.close();

		// After destroy nothing may accept on 6023.
		listener.contextDestroyed(event);
		assertFalse(TelnetTerminal.isListening(6023));
	}
}
