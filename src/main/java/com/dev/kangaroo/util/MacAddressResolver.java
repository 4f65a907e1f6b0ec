package com.dev.kangaroo.util;

import java.text.ParseException;

/**
 * Reads the MAC address on one operating system it recognizes.
 */
public abstract interface MacAddressResolver {
	public abstract boolean isSupportedOS();

	public abstract String getMacAddress() throws ParseException;
}
