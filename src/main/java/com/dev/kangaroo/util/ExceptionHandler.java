package com.dev.kangaroo.util;

import java.util.Locale;

/**
 * Produces a display message for a throwable, or null when none applies.
 */
public abstract interface ExceptionHandler {
	public abstract String getExceptionMessage(Throwable exception,
			Locale locale);
}
