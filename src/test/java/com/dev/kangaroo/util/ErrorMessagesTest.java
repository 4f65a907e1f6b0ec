/*
 * Checks how DefaultExceptionHandler looks up an exception's text in its bundles for a locale, and
 * that ErrorShell shows its own text when the lookup finds none. One base name holds ${refModel},
 * and the business text comes from the logged-in user's reference model, so a user is set before
 * each test.
 */
package com.dev.kangaroo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dev.energy.server.exception.BusinessException;
import com.dev.energy.server.service.security.UserManager;
import com.dev.energy.server.web.security.UserHolder;
import com.dev.kangaroo.FakeTerminal;
import com.dev.kangaroo.shell.ErrorShell;
import com.dev.kangaroo.shell.ExceptionHolder;

import java.io.FileNotFoundException;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class ErrorMessagesTest {

	/**
	 * Has no text of its own, so the lookup climbs to NumberFormatException's text.
	 * FileNotFoundException finds none up to Exception and gives null.
	 */
	static class CountException extends NumberFormatException {
	}

	@Before
	public void login() throws Exception {
		// UserHolder keeps the user per thread, so this must run on the test's own thread.
		UserHolder.setUser(new UserManager().retrieve("admin"));
	}

	private DefaultExceptionHandler handler() {
		DefaultExceptionHandler handler = new DefaultExceptionHandler();
		handler.setBaseNames(new String[] { "", "messages/exception", "messages/${refModel}/business" });
		return handler;
	}

	@Test
	public void aTextIsFoundByClassNameUpToException() {
		assertEquals("输入的数字格式不正确！", handler().getExceptionMessage(new CountException(), Locale.CHINESE));
		assertNull(handler().getExceptionMessage(new FileNotFoundException(), Locale.CHINESE));
	}

	@Test
	public void aBusinessExceptionIsFoundByItsKeyInTheBundleOfTheUsersReferenceModel() {
		// The stub records the key and the arguments C1 and 5 on this thread, and the pattern for
		// stock.shortage formats them into 物料C1库存不足5.
		BusinessException exception = new BusinessException("stock.shortage", "C1", 5);
		assertEquals("物料C1库存不足5", handler().getExceptionMessage(exception, Locale.CHINESE));
	}

	@Test
	public void theErrorScreenShowsItsOwnTextWhereNoBundleHasOne() throws Exception {
		ExceptionHolder holder = new ExceptionHolder();
		holder.set(new FileNotFoundException());
		FakeTerminal terminal = new FakeTerminal("x");
		new ErrorShell(holder, handler()).run(terminal.connection());
		// written collects everything the screen wrote, so the fallback text can be searched in
		// it.
		assertTrue(terminal.written.toString().contains("系统异常，请联系管理员！"));
	}
}
