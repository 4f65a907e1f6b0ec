/*
 * Stand-in for the host ERP server's holder of the current user (com.dev.energy.server), which is
 * not shipped with Kangaroo. A telnet connection runs on its own thread, so the user is kept per
 * thread.
 */
package com.dev.energy.server.web.security;

import com.dev.energy.server.model.security.User;

public class UserHolder {
	private static final ThreadLocal<User> USER = new ThreadLocal<User>();

	public static void setUser(User user) {
		USER.set(user);
	}

	public static User getUser() {
		return USER.get();
	}

	/**
	 * The current user's reference model, or null when nobody is logged in on this thread.
	 */
	public static String getReferenceModel() {
		User user = USER.get();
		return user == null ? null : user.getReferenceModel();
	}
}
