/*
 * Drives Energy4BaseShell's form helpers through a bare subclass with a faked connection. It
 * checks that stored and hidden fields are not asked, that hide and show redraw only on a change
 * and that a status message drops only the last field. It also checks that retrieve computes once
 * and how invoke finds bean methods and passes their exceptions.
 */
package com.dev.kangaroo.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.dev.energy.server.exception.BusinessException;
import com.dev.energy.server.exception.EnergyServerRuntimeException;
import com.dev.kangaroo.FakeTerminal;

import java.io.IOException;

import net.wimpi.telnetd.net.Connection;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;

/**
 * The rules of Energy4BaseShell that the form screens rest on.
 */
public class FormRulesTest {

	/**
	 * Empty hooks leave only the form helpers in play; compute counts its calls for the retrieve
	 * test.
	 */
	public static class Form extends Energy4BaseShell {
		public int computed;

		public Integer compute() {
			return ++computed;
		}

		protected void setShellMessage(String message) {
		}

		protected String getShellMessage() {
			return null;
		}

		protected void mainProcess(Connection connection) {
		}
	}

	/**
	 * Each method ends a different way: with a value, a checked exception, a BusinessException, an
	 * Error, and one method is private.
	 */
	public static class Stock {
		public String receive(String code, int quantity) {
			return code + quantity;
		}

		public void check(String code) throws IOException {
			throw new IOException(code);
		}

		public void reject(String code) {
			throw new BusinessException("stock.shortage", code);
		}

		public void halt(String code) {
			throw new Error(code);
		}

		private String count(String code) {
			return code;
		}
	}

	private Form form(FakeTerminal terminal) {
		Form form = new Form();
		// Wires the shell to the fake terminal directly, without running it.
		form.connection = terminal.connection();
		return form;
	}

	@Test
	public void storedAndHiddenFieldsAreNotAskedAndHideAndShowRedrawOnlyOnAChange() throws Exception {
		FakeTerminal terminal = new FakeTerminal();
		Form form = form(terminal);
		// The stored value is written out and later returned without any read.
		form.put("code", "C1");
		assertEquals("C1", form.getTextField("code"));
		assertTrue(terminal.written.toString().contains("C1"));
		try {
			// The first hide changes the field and throws ContinueException to redraw; a second
			// hide changes nothing and returns.
			form.hide("code");
			fail();
		} catch (ContinueException e) {
		}
		form.hide("code");
		terminal.written.setLength(0);
		assertEquals("C1", form.getTextField("code"));
		// A hidden field writes nothing.
		assertEquals("", terminal.written.toString());
		try {
			form.show("code");
			fail();
		} catch (ContinueException e) {
		}
		form.show("code");
		// No key was read in the whole test, so no field was asked.
		verify(terminal.io, never()).read();
	}

	@Test
	public void aStatusMessageDropsOnlyTheLastField() throws Exception {
		Form form = form(new FakeTerminal("C1\n7\n"));
		form.getTextField("code");
		assertEquals(7, form.getIntegerField("quantity"));
		try {
			// Throws ContinueException with the message and removes quantity, the last field
			// asked, while code stays.
			form.setStatusMessage("数量不对");
			fail();
		} catch (ContinueException e) {
			assertEquals("数量不对", e.getMessage());
		}
		assertEquals("C1", form.get("code"));
		assertFalse(form.getContext().containsKey("quantity"));
	}

	@Test
	public void retrieveComputesOnce() throws Exception {
		Form form = form(new FakeTerminal());
		// The second call finds 1 stored under "count" and does not call compute again.
		assertEquals(1, form.retrieve("count", "compute"));
		assertEquals(1, form.retrieve("count", "compute"));
		assertEquals(1, form.computed);
	}

	@Test
	public void invokeMatchesPrimitivesAndPassesTheBeansExceptionAsItself() throws Exception {
		StaticApplicationContext context = new StaticApplicationContext();
		context.registerSingleton("stock", Stock.class);
		Form form = form(new FakeTerminal());
		form.setApplicationContext(context);
		// The boxed 5 matches the int parameter.
		assertEquals("C15", form.invoke("stock", "receive", "C1", 5));
		try {
			// The checked IOException comes out as itself, not wrapped.
			form.invoke("stock", "check", "C2");
			fail();
		} catch (IOException e) {
			assertEquals("C2", e.getMessage());
		}
		try {
			form.invoke("stock", "reject", "C3");
			fail();
		} catch (BusinessException e) {
			assertSame(BusinessException.class, e.getClass());
			assertEquals("stock.shortage", e.getMessage());
		}
		// invoke reaches the private method as well.
		assertEquals("C4", form.invoke("stock", "count", "C4"));
		try {
			form.invoke("stock", "halt", "C5");
			fail();
		} catch (Error e) {
			assertEquals("C5", e.getMessage());
		}
		try {
			// A name with no method gives EnergyServerRuntimeException.
			form.invoke("stock", "missing", "C6");
			fail();
		} catch (EnergyServerRuntimeException e) {
			assertTrue(e.getMessage().startsWith("Can not find method [missing]"));
		}
	}
}
