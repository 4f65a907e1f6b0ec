/*
 * Runs the inherited internalRun once, then repeats mainProcess until it throws BreakException. A
 * BreakException's non-empty message is passed to setShellMessage. A ContinueException's non-empty
 * message is shown on the terminal, and the loop runs mainProcess again. An IOException is not
 * caught and ends the loop.
 */
package com.dev.kangaroo.shell;

import java.io.IOException;

import net.wimpi.telnetd.net.Connection;

import org.apache.commons.lang.StringUtils;

public abstract class ProcessWithExceptionShell extends BackableShell {

	@Override
	protected void internalRun(Connection conn) throws IOException {
		super.internalRun(conn);
		while (true) {
			try {
				mainProcess(conn);
			} catch (final BreakException e) {
				if (!(StringUtils.isEmpty(e.getMessage()))) {
					setShellMessage(e.getMessage());
				}
				break;
			} catch (final ContinueException e) {
				if (!(StringUtils.isEmpty(e.getMessage()))) {
					setMessage(getTerminalIO(conn), e.getMessage());
				}
			}
		}
	}

	protected abstract void mainProcess(Connection conn)
			throws BreakException, ContinueException, IOException;
}
