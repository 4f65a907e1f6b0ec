/*
 * Unchecked exception carrying the name of the OS that no resolver supported.
 */
package com.dev.kangaroo.util;

public class UnsupportedOSException extends RuntimeException {
	private String os;

	public UnsupportedOSException(String os) {
		this.os = os;
	}
}
