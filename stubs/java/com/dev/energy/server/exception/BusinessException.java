/*
 * Stand-in for the host ERP server's business exception (com.dev.energy.server), which is not
 * shipped with Kangaroo. Its message key and arguments are recorded for LocalizedMessage on the
 * current thread.
 */
package com.dev.energy.server.exception;

import com.dev.energy.server.util.LocalizedMessage;

public class BusinessException extends RuntimeException {
	private final Object[] args;

	public BusinessException(String messageKey, Object... args) {
		super(messageKey);
		this.args = args;
		LocalizedMessage.set(messageKey, args);
	}

	public String getMessageKey() {
		return getMessage();
	}

	public Object[] getArgs() {
		return args;
	}
}
