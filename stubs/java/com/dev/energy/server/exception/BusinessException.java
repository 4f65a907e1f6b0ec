/*
 * Stand-in for the host ERP server's business exception (com.dev.energy.server), which is not
 * shipped with Kangaroo. Its message key and arguments are recorded for LocalizedMessage on the
 * current thread.
 */
package com.dev.energy.server.exception;

import com.dev.energy.server.util.LocalizedMessage;

public class BusinessException extends RuntimeException {
	public BusinessException(String messageKey, Object... args) {
		super(messageKey);
		LocalizedMessage.set(messageKey, args);
	}
}
