/*
 * Reduces a locale to its language alone, so en_US becomes en, and falls back to "zh" when that
 * fails.
 */
package com.dev.kangaroo.util;

import java.util.Locale;

public class SpecifyLocaleUtil {
	public static Locale getLocaleWithLanaguageOnly() {
		try {
			String language = Locale.getDefault().getLanguage();
			return new Locale(language);
		} catch (Exception e) {
		}
		return new Locale("zh");
	}

	/**
	 * A null locale throws inside the try and so yields "zh".
	 */
	public static Locale getLocaleWithLanaguageOnly(Locale locale) {
		try {
			String language = locale.getLanguage();
			return new Locale(language);
		} catch (Exception e) {
		}
		return new Locale("zh");
	}
}
