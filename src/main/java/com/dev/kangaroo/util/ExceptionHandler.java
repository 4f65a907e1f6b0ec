/*
 * Contract for turning a throwable into message text for a given locale.
 */
package com.dev.kangaroo.util;

import java.util.Locale;

public interface ExceptionHandler {
	String getExceptionMessage(Throwable exception,
			Locale locale);
}
