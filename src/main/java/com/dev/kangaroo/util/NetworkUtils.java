/*
 * Returns the MAC address from the first platform resolver that reports the running OS as
 * supported.
 */
package com.dev.kangaroo.util;

import com.dev.kangaroo.util.support.LinuxMacAddressResolver;
import com.dev.kangaroo.util.support.MacOSXMacAddressResolver;
import com.dev.kangaroo.util.support.SolarisMacAddressResolver;
import com.dev.kangaroo.util.support.WindowsMacAddressResolver;

import java.text.ParseException;

import org.apache.commons.lang.SystemUtils;

public abstract class NetworkUtils {
	/**
	 * Order matters: the resolvers are asked in the order Windows, Linux, Mac OS X, then Solaris,
	 * and the first match wins.
	 */
	private static final MacAddressResolver[] MAC_ADDRESS_RESOLVERS = {
			new WindowsMacAddressResolver(), new LinuxMacAddressResolver(),
			new MacOSXMacAddressResolver(), new SolarisMacAddressResolver() };

	public static String getMacAddress() throws ParseException {
		for (MacAddressResolver macAddressResolver : MAC_ADDRESS_RESOLVERS) {
			if (macAddressResolver.isSupportedOS()) {
				return macAddressResolver.getMacAddress();
			}
		}
		// When no resolver matches, the OS name is printed to standard output and
		// UnsupportedOSException is thrown.
		System.out
				.println("not support os = " + SystemUtils.OS_NAME);
		throw new UnsupportedOSException(SystemUtils.OS_NAME);
	}
}
