/*
 * Base for telnet shells. run registers the shell as a connection listener, records its default
 * successor with ShellFactory, then calls preRun and wholeRun, and unregisters the listener in
 * finally. Subclasses supply wholeRun and the locale. getText looks up localized strings using the
 * class name as the bundle name, walking up superclasses while the lookup returns the key itself.
 * Screen size can be narrowed: halfScreen halves the column count and a positive rows overrides
 * the terminal's row count.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.util.Localizer;
import com.dev.kangaroo.util.enums.EnumUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.MissingResourceException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.net.Connection;
import net.wimpi.telnetd.shell.Shell;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractShell extends ConnectionListener implements Shell {

	protected transient Log logger = LogFactory.getLog(getClass());

	private String defaultNextShell = "energy4MenuShell";
	protected String shellId;
	protected String parentShell;
	protected String logo = "";
	protected boolean halfScreen=true;
	protected int rows;

	public void run(Connection connection) {
		connection.addConnectionListener(this);
		try {
			// The default successor is registered first; wholeRun can replace it later by calling
			// setNextShell again.
			setNextShell(connection, getDefaultNextShell());
			preRun(connection);
			wholeRun(connection);
		}catch(Exception e){
		    logger.error("unexpect exception", e);
		    // Every failure is logged; runtime exceptions pass through unchanged and checked ones
		    // such as IOException are wrapped in a RuntimeException.
		    if(e instanceof RuntimeException)
		        throw (RuntimeException)e;
		    throw new RuntimeException(e);
		}finally {
			connection.removeConnectionListener(this);
		}
	}

	protected void preRun(Connection connection) throws IOException {
	    
	}

	protected abstract void wholeRun(Connection connection) throws IOException;

	protected BasicTerminalIO getTerminalIO(Connection connection) {
		return connection.getTerminalIO();
	}

	protected void setNextShell(Connection connection, String nextShell) {
		ShellFactory.setNextShell(shellId, nextShell);
		// The connection itself is sent back to its login shell; the real target is kept in
		// ShellFactory under this shellId.
		connection.setNextShell(connection.getConnectionData().getLoginShell());
	}

	protected void clearScreen(BasicTerminalIO terminalIO) throws IOException {
		terminalIO.eraseScreen();
		terminalIO.homeCursor();
	}

	protected String getText(Enum enumeration) {
		return EnumUtils.getDescription(enumeration, getLocale());
	}
	
	protected String getText(com.dev.kangaroo.util.enums.Enum enumeration) {
		return EnumUtils.getDescription(enumeration, getLocale());
	}

	protected String getText(String key) {
		return getText(getClass(), key);
	}

	private String getText(Class clazz, String key) {
		String text = getText(clazz.getName(), key);
		// A result equal to the key means nothing was found. For a subclass the lookup tries its
		// own bundle, then each parent's, and stops at AbstractShell, whose result is returned
		// even if it is still the key.
		if (text.equals(key) && clazz != AbstractShell.class)
			return getText(clazz.getSuperclass(), key);
		return text;
	}

	protected String getText(String baseName, String key) {
		try {
			return Localizer.getText(baseName, getLocale(), key);
		} catch (MissingResourceException e) {
			// A missing bundle or key falls back to the key itself, which is what getText(Class,
			// String) tests for.
			return key;
		}
	}

	public String getParentShell() {
		return parentShell;
	}

	public void setParentShell(String parentShell) {
		this.parentShell = parentShell;
	}

	public String getShellId() {
		return shellId;
	}

	public void setShellId(String shellId) {
		this.shellId = shellId;
	}

	protected String getDefaultNextShell() {
		return defaultNextShell;
	}

	public void setDefaultNextShell(String nextShell) {
		this.defaultNextShell = nextShell;
	}
	
	protected abstract Locale getLocale();
	
	public void setLogo(String logo) {
        this.logo = logo;
    }
	
	public void setHalfScreen(boolean halfScreen) {
        this.halfScreen = halfScreen;
    }
	
	protected int getColumns(BasicTerminalIO terminalIO){
	    if(halfScreen)
	        return terminalIO.getColumns()/2;
	    return terminalIO.getColumns();
	}
	
	protected int getRows(BasicTerminalIO terminalIO){
	    // Zero or a negative value means the terminal's own row count is used.
	    if(rows > 0)
	        return rows;
	    return terminalIO.getRows();
	}
	
	public void setRows(int rows) {
        this.rows = rows;
    }
}
