package com.dev.kangaroo.shell;

import java.io.IOException;

import net.wimpi.telnetd.net.Connection;

/**
 * The screen after ReceiveShell: it shows what the form handed on.
 */
public abstract class ReceiveResultShell extends Energy4BaseShell {
	protected void mainProcess(Connection connection) throws BreakException, ContinueException, IOException {
		output(getParentValue("result"));
		getTextField("next");
		forward("receiveShell");
	}
}
