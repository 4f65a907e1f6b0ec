/*
 * Empty adapter for telnetd connection events, so shells can register as listeners and override
 * only the callbacks they need; each callback here does nothing.
 */
package com.dev.kangaroo.shell;

import net.wimpi.telnetd.net.ConnectionEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConnectionListener implements net.wimpi.telnetd.net.ConnectionListener {

	protected transient Log logger = LogFactory.getLog(getClass());

	public void connectionTimedOut(ConnectionEvent ce) {
	}

	public void connectionIdle(ConnectionEvent ce) {
	}

	public void connectionLogoutRequest(ConnectionEvent ce) {
	}

	public void connectionSentBreak(ConnectionEvent ce) {
	}
}
