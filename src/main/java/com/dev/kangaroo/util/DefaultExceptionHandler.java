/*
 * Finds a localized message for a throwable by searching the configured resource bundles, walking
 * up the class hierarchy until a key is found or Exception is reached. Business exceptions are
 * looked up by the message key LocalizedMessage currently holds, and the result is then formatted.
 * Other classes are looked up by their fully qualified class name.
 */
package com.dev.kangaroo.util;

import com.dev.energy.server.exception.BusinessException;
import com.dev.energy.server.util.LocalizedMessage;
import com.dev.energy.server.web.security.UserHolder;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;

public class DefaultExceptionHandler implements ExceptionHandler {
	/**
	 * Bundle base names, tried in order. The first bundle holding the key wins, and empty names
	 * are skipped. ${refModel} is replaced with the user's reference model, so "msg.${refModel}"
	 * with model "a" becomes "msg.a".
	 */
	private String[] baseNames = new String[0];

	public String getExceptionMessage(Throwable exception, Locale locale) {
		return getExceptionMessage(exception.getClass(), locale);
	}

	private String getExceptionMessage(Class clazz, Locale locale) {
		// Stop at Exception, or past the top of the hierarchy for non-Exception throwables
		if (clazz == null || clazz.equals(Exception.class)) {
			return null;
		}
		String mess = null;
		// True for BusinessException itself and its supertypes. A subclass is first looked up by
		// its own name and reaches this branch on recursion.
		if (clazz.isAssignableFrom(BusinessException.class)) {
			mess = LocalizedMessage.getMessageKey();
			for (String baseName : this.baseNames) {
				if (!("".equals(baseName))) {
					if (baseName.indexOf("${refModel}") != -1) {
						baseName = StringUtils.replace(baseName,
								"${refModel}", UserHolder.getReferenceModel());
					}
					// Only a missing key is skipped; getBundle sits outside the try, so a missing
					// bundle propagates.
					ResourceBundle resourceBundle = ResourceBundle.getBundle(
							baseName, locale);
					try {
						String unFormattedMessage = resourceBundle
								.getString(mess);
						return LocalizedMessage
								.getFormattedLocalizedMessage(unFormattedMessage);
					} catch (MissingResourceException e) {
					}
				}
			}
		} else {
			mess = clazz.getName();
			for (String baseName : this.baseNames) {
				if (!("".equals(baseName))) {
					if (baseName.indexOf("${refModel}") != -1) {
						baseName = StringUtils.replace(baseName,
								"${refModel}", UserHolder.getReferenceModel());
					}
					ResourceBundle resourceBundle = ResourceBundle.getBundle(
							baseName, locale);
					try {
						return resourceBundle.getString(mess);
					} catch (MissingResourceException e) {
					}
				}
			}
		}
		// No bundle had a key for this class, so its superclass is tried next.
		return getExceptionMessage(clazz.getSuperclass(), locale);
	}

	public void setBaseNames(String[] baseNames) {
		this.baseNames = baseNames;
	}
}
