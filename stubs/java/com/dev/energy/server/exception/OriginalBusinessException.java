/*
 * Stand-in for the host ERP server's exception of this name (com.dev.energy.server), which is not
 * shipped with Kangaroo.
 */
package com.dev.energy.server.exception;

public class OriginalBusinessException extends RuntimeException {
	public OriginalBusinessException(String message) {
		super(message);
	}
}
