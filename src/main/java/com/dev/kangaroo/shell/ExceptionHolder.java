/*
 * Stores one Throwable per thread, so a value set by code on one thread is read back only on that
 * same thread.
 */
package com.dev.kangaroo.shell;

public class ExceptionHolder {

	private final ThreadLocal<Throwable> exception = new ThreadLocal<Throwable>();

	public void set(Throwable throwable) {
		this.exception.set(throwable);
	}

	public Throwable get() {
		return this.exception.get();
	}

}
