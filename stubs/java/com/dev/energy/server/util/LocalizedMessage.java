/*
 * Stand-in for the host ERP server's localized message (com.dev.energy.server), which is not
 * shipped with Kangaroo. It holds the current thread's business message key and arguments.
 */
package com.dev.energy.server.util;

import java.text.MessageFormat;

public class LocalizedMessage {
	private static final ThreadLocal<String> KEY = new ThreadLocal<String>();
	private static final ThreadLocal<Object[]> ARGS = new ThreadLocal<Object[]>();

	public static void set(String messageKey, Object[] args) {
		KEY.set(messageKey);
		ARGS.set(args);
	}

	public static String getMessageKey() {
		return KEY.get();
	}

	public static String getFormattedLocalizedMessage(String pattern) {
		return MessageFormat.format(pattern, ARGS.get());
	}
}
