/*
 * Checks that EnumUtils treats subclasses of the project's Enum base and Java enums alike. It
 * covers values in declaration order, names, classes, lookup by name, and descriptions taken from
 * a bundle per enum class and locale. EnumRegister is checked to load the classes it is given.
 */
package com.dev.kangaroo.util.enums;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dev.kangaroo.component.support.EnumOptionDisplayer;

import java.util.Locale;

import org.junit.Test;

class Color extends Enum {
	public static final Color RED = new Color("RED");
	public static final Color GREEN = new Color("GREEN");
	/**
	 * BLUE is an anonymous subclass, so its runtime class is not Color; getClass must still give
	 * Color, as asserted below.
	 */
	public static final Color BLUE = new Color("BLUE") {
	};

	protected Color(String name) {
		super(name);
	}
}

enum Size {
	SMALL, LARGE
}

class Lazy extends Enum {
	public static final Lazy ONE = new Lazy("ONE");

	static {
		// Runs only when Lazy is initialised, so the flag shows whether the register loaded it.
		EnumUtilsTest.lazyLoaded = true;
	}

	protected Lazy(String name) {
		super(name);
	}
}

public class EnumUtilsTest {
	static boolean lazyLoaded;

	@Test
	public void bothKindsOfEnumGiveTheirNamesClassesAndValues() {
		assertArrayEquals(new Object[] { Color.RED, Color.GREEN, Color.BLUE }, EnumUtils.values(Color.class));
		assertArrayEquals(new Object[] { Size.SMALL, Size.LARGE }, EnumUtils.values(Size.class));
		assertEquals("BLUE", EnumUtils.getName(Color.BLUE));
		assertEquals("LARGE", EnumUtils.getName(Size.LARGE));
		assertSame(Color.class, EnumUtils.getClass(Color.BLUE));
		assertSame(Size.class, EnumUtils.getClass(Size.SMALL));
		assertSame(Color.GREEN, EnumUtils.valueOf(Color.class, "GREEN"));
		// An unknown name gives null rather than an exception.
		assertNull(EnumUtils.valueOf(Color.class, "PINK"));
		assertSame(Size.LARGE, EnumUtils.valueOf(Size.class, "LARGE"));
		try {
			// A String is neither kind of enum, so NotEnumException is expected.
			EnumUtils.getName("RED");
			fail();
		} catch (NotEnumException e) {
		}
	}

	@Test
	public void descriptionsComeFromTheBundleOfTheEnumsClassInTheLocale() {
		assertEquals("蓝色", EnumUtils.getDescription(Color.BLUE, Locale.CHINESE));
		assertEquals("小", EnumUtils.getDescription(Size.SMALL, Locale.CHINESE));
		assertEquals("Red", new EnumOptionDisplayer(Locale.ENGLISH).getDisplay(Color.RED));
		assertEquals("红色", new EnumOptionDisplayer(Locale.CHINESE).getDisplay(Color.RED));
	}

	@Test
	public void theRegisterLoadsTheClassesItIsGiven() {
		// No other test in this class touches Lazy, so it is still uninitialised here.
		assertFalse(lazyLoaded);
		new EnumRegister(new Class[] { Lazy.class });
		assertTrue(lazyLoaded);
	}
}
