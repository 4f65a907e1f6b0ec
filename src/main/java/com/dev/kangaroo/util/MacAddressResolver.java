/*
 * Per-OS strategy: says whether it handles this OS and reads the address.
 */
package com.dev.kangaroo.util;

import java.text.ParseException;

public interface MacAddressResolver {
	boolean isSupportedOS();

	String getMacAddress() throws ParseException;
}
