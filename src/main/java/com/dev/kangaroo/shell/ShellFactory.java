/*
 * Static factory that resolves shells as Spring beans by name. Thread-local next-shell and
 * parent-shell values set through setNextShell decide which bean createShell returns on that
 * thread. With none set, it returns the configured initial shell, by default "loginShell".
 * setAppContext must run before createShell, and createShellFactory must run before getMainShell
 * or getEntranceShell can return configured values.
 */
package com.dev.kangaroo.shell;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import net.wimpi.telnetd.shell.Shell;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

public class ShellFactory {

	protected static final Log logger = LogFactory.getLog(ShellFactory.class);

	private static ApplicationContext applicationContext;

	private static ConcurrentMap<String, Shell> shells = new ConcurrentHashMap<String, Shell>();

	private static final ThreadLocal<String> NEXT_SHELL = new ThreadLocal<String>();

	/**
	 * Maps a target shell name to its parent's name; setNextShell replaces the whole map, so only
	 * the latest pair is kept.
	 */
	private static final ThreadLocal<Map<String, String>> PARENT_SHELL = new ThreadLocal<Map<String, String>>();

	private static String INITIALIZE_SHELL = "loginShell";

	private static String PREFIX = "shellFactory";

	private static Properties properties = new Properties();

	protected ShellFactory() {
	}

	public static void createShellFactory(Properties config) {
		// The keys read here and below are "shellFactory.initializeShell",
		// "shellFactory.mainShell" and "shellFactory.entranceShell".
		properties = config;
		final String initializeShell = properties.getProperty(PREFIX + "."
				+ "initializeShell");
		if (initializeShell != null) {
			INITIALIZE_SHELL = initializeShell;
		}
	}

	public static Shell createShell() {

		String nextShell = NEXT_SHELL.get();
		final Map<String, String> parentShells = PARENT_SHELL.get();
		if (nextShell == null) {
			nextShell = INITIALIZE_SHELL;
		}

		final Shell shell = (Shell) applicationContext.getBean(nextShell);
		// Only AbstractShell instances receive a parent and an id. If the map exists but has no
		// entry for this name, the parent is set to null.
		if (shell instanceof AbstractShell) {
			if (parentShells != null) {
				final String parentShell = parentShells.get(nextShell);
				((AbstractShell) shell).setParentShell(parentShell);
			}
			((AbstractShell) shell).setShellId(nextShell);
		}
		logger.debug("got nextShell:" + shell.toString());
		return shell;
	}

	public static void setAppContext(ApplicationContext ctx) {
		applicationContext = ctx;
	}

	/**
	 * For example, setNextShell("menu", "query") makes the next createShell on this thread return
	 * bean "query" with parent "menu". createShell does not clear these values, so later calls
	 * return the same bean until this is called again.
	 */
	public static void setNextShell(String parentShell, String shell) {
		final Map<String, String> parent = new HashMap<String, String>();
		parent.put(shell, parentShell);
		PARENT_SHELL.set(parent);
		NEXT_SHELL.set(shell);
	}

	/**
	 * Without a configured main shell, the initial shell name is returned.
	 */
	public static String getMainShell() {
		String mainShell = properties.getProperty(PREFIX + "."
				+ "mainShell");
		if (mainShell == null) {
			mainShell = INITIALIZE_SHELL;
		}
		return mainShell;
	}

	public static String getEntranceShell() {
		String entranceShell = properties.getProperty(PREFIX + "."
				+ "entranceShell");
		if (entranceShell == null) {
			entranceShell = INITIALIZE_SHELL;
		}
		return entranceShell;
	}
}
