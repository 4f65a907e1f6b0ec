package com.dev.kangaroo.shell;

import java.io.IOException;

import net.wimpi.telnetd.net.Connection;

/**
 * Base of loop shells: a pending shell message is shown on the status bar when the shell starts.
 */
public abstract class BackableShell extends BaseShell {

	protected void internalRun(Connection connection) throws IOException {
		String message = getShellMessage();
		if (message != null)
			setMessage(getTerminalIO(connection), message);
	}

	protected abstract void setShellMessage(String message);

	protected abstract String getShellMessage();
}
