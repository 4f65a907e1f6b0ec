/*
 * Keeps per-thread permission data for a telnet session: a set of permission keys and an admin
 * flag. Each is a ThreadLocal with a non-null default (an empty set and FALSE), so get, contains
 * and isAdmin work before any set call.
 */
package com.dev.kangaroo.security;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * 类SecurityHolder的描述： 线程局部变量保存telnet session的权限信息
 * 
 */
public class SecurityHolder {
	private static final ThreadLocal<Set<String>> telnetPermission = new ThreadLocal<Set<String>>() {
		@Override
		public Set<String> initialValue() {
			return new HashSet<String>();
		}
	};
	private static final ThreadLocal<Boolean> isAdmin = new ThreadLocal<Boolean>() {
		@Override
		public Boolean initialValue() {
			return Boolean.FALSE;
		}
	};

	public static void setAdmin(Boolean admin) {
		isAdmin.set(admin);
	}

	public static Boolean isAdmin() {
		return isAdmin.get();
	}

	public static Set<String> get() {
		return telnetPermission.get();
	}

	/**
	 * Replaces the whole set for this thread; keys must not be null, because contains calls
	 * get().contains.
	 */
	public static void set(Set<String> keys) {
		telnetPermission.set(keys);
	}

	public static boolean contains(String key) {
		return get().contains(key);
	}
}
