/*
 * Unchecked exception that wraps the cause of a failed property access.
 */
package com.dev.kangaroo.util;

import com.dev.kangaroo.TelnetRuntimeException;

public class PropertyAccessException extends TelnetRuntimeException {
	public PropertyAccessException(Throwable cause) {
		super(cause);
	}
}
