package com.dev.kangaroo.util;

/**
 * Reads and writes bean properties by name; any failure comes out as PropertyAccessException.
 */
public abstract class PropertyUtils {

	public static Object getProperty(Object bean, String name) {
		try {
			return org.apache.commons.beanutils.PropertyUtils.getProperty(bean, name);
		} catch (Exception e) {
			throw new PropertyAccessException(e);
		}
	}

	public static void setProperty(Object bean, String name, Object value) {
		try {
			org.apache.commons.beanutils.PropertyUtils.setProperty(bean, name, value);
		} catch (Exception e) {
			throw new PropertyAccessException(e);
		}
	}
}
