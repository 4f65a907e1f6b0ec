/*
 * Reads a key from the bundle named after a class; a missing bundle or key throws
 * MissingResourceException.
 */
package com.dev.kangaroo.util;

import java.util.Locale;
import java.util.ResourceBundle;

public abstract class Localizer {
	public static String getText(String className, Locale locale, String key) {
		ResourceBundle resourceBundle = ResourceBundle.getBundle(className,
				locale);

		return resourceBundle.getString(key);
	}
}
