/*
 * Stand-in for the host ERP server's property helper (com.dev.energy.server), which is not shipped
 * with Kangaroo.
 */
package com.dev.energy.server.util;

import org.springframework.util.ClassUtils;

public class PropertyUtils {
	/**
	 * True where a value of argumentType can be passed for parameterType; primitives match their
	 * wrappers.
	 */
	public static boolean isTypeMatched(Class<?> parameterType, Class<?> argumentType) {
		return ClassUtils.isAssignable(parameterType, argumentType);
	}
}
