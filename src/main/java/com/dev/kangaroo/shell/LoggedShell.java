/*
 * Base for shells used after login. It takes the user from UserHolder and derives the locale from
 * that user's setting, falling back to the language-only default locale when no user is set.
 * UserManager and ExceptionHolder are injected through setters. ERROR_SHELL names the error shell
 * bean.
 */
package com.dev.kangaroo.shell;

import com.dev.energy.server.model.security.User;
import com.dev.energy.server.service.security.UserManager;
import com.dev.energy.server.web.security.UserHolder;
import com.dev.kangaroo.util.SpecifyLocaleUtil;

import java.util.Locale;

public abstract class LoggedShell extends AbstractShell {

	protected static final String ERROR_SHELL = "errorShell";

	private UserManager userManager;

	protected ExceptionHolder exceptionHolder;

	public void setUserManager(UserManager userManager) {
		this.userManager = userManager;
	}

	public void setExceptionHolder(ExceptionHolder exceptionHolder) {
		this.exceptionHolder = exceptionHolder;
	}

	protected User getUser() {
		return UserHolder.getUser();
	}

	@Override
	protected Locale getLocale() {
		final User user = getUser();
		// No user is bound to this thread yet, so the default language-only locale is used.
		if (user == null) {
			return SpecifyLocaleUtil.getLocaleWithLanaguageOnly();
		} else {
			return (SpecifyLocaleUtil
					.getLocaleWithLanaguageOnly(user.getLocale()));
		}
	}
}
