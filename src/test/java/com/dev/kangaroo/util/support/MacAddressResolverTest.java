package com.dev.kangaroo.util.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.StringTokenizer;

import org.junit.Test;

public class MacAddressResolverTest {

	/**
	 * The second adapter's line is labelled IPv4 Address and ends in (Preferred), so the address
	 * must be found inside a longer line.
	 */
	private static final String WINDOWS = "Windows IP Configuration\r\n\r\n"
			+ "   Host Name . . . . . . . . . . . . : rf01\r\n\r\n"
			+ "Ethernet adapter Local Area Connection:\r\n\r\n"
			+ "   Physical Address. . . . . . . . . : 00-1A-2B-3C-4D-5E\r\n"
			+ "   IP Address. . . . . . . . . . . . : 192.168.1.10\r\n\r\n"
			+ "Wireless LAN adapter Wi-Fi:\r\n\r\n"
			+ "   Physical Address. . . . . . . . . : 00-1A-2B-3C-4D-5F\r\n"
			+ "   IPv4 Address. . . . . . . . . . . : 192.168.1.1(Preferred)\r\n";

	/**
	 * The ether line follows the inet line, so the parser has to remember a match until that
	 * block's MAC appears.
	 */
	private static final String LINUX = "eth0: flags=4163<UP,BROADCAST,RUNNING,MULTICAST>  mtu 1500\n"
			+ "        inet 192.168.1.10  netmask 255.255.255.0  broadcast 192.168.1.255\n"
			+ "        ether 02:42:ac:11:00:02  txqueuelen 1000  (Ethernet)\n\n"
			+ "eth1: flags=4163<UP,BROADCAST,RUNNING,MULTICAST>  mtu 1500\n"
			+ "        inet 192.168.1.1  netmask 255.255.255.0  broadcast 192.168.1.255\n"
			+ "        ether 02:42:ac:11:00:03  txqueuelen 1000  (Ethernet)\n";

	/**
	 * Blocks follow each other with no blank line between them, so a new interface is recognised
	 * by its header line alone.
	 */
	private static final String MAC_OS_X = "en0: flags=8863<UP,BROADCAST,SMART,RUNNING> mtu 1500\n"
			+ "\tether a4:83:e7:12:34:56\n"
			+ "\tinet 192.168.1.10 netmask 0xffffff00 broadcast 192.168.1.255\n"
			+ "en1: flags=8863<UP,BROADCAST,SMART,RUNNING> mtu 1500\n"
			+ "\tether a4:83:e7:12:34:57\n"
			+ "\tinet 192.168.1.1 netmask 0xffffff00 broadcast 192.168.1.255\n";

	/**
	 * Solaris prints the MAC without leading zeros, as in 8:0:20, and the expected value keeps
	 * that form unchanged.
	 */
	private static final String SOLARIS = "hme0: flags=1000843<UP,BROADCAST,RUNNING,MULTICAST,IPv4> mtu 1500 index 2\n"
			+ "        inet 192.168.1.10 netmask ffffff00 broadcast 192.168.1.255\n"
			+ "        ether 8:0:20:a:b:c\n"
			+ "hme1: flags=1000843<UP,BROADCAST,RUNNING,MULTICAST,IPv4> mtu 1500 index 3\n"
			+ "        inet 192.168.1.1 netmask ffffff00 broadcast 192.168.1.255\n"
			+ "        ether 8:0:20:a:b:d\n";

	/**
	 * StringTokenizer drops empty tokens, so the blank Linux line between interfaces vanishes. In
	 * the Windows sample each line keeps its trailing \r, and a blank line becomes a lone \r
	 * token.
	 */
	private String parse(AbstractMacAddressResolver resolver, String address, String output) throws Exception {
		return resolver.parseMacAddressInternal(address, new StringTokenizer(output, "\n"));
	}

	@Test
	public void eachResolverPicksTheInterfaceThatHoldsTheAddress() throws Exception {
		assertEquals("00-1A-2B-3C-4D-5F", parse(new WindowsMacAddressResolver(), "192.168.1.1", WINDOWS));
		assertEquals("00-1A-2B-3C-4D-5E", parse(new WindowsMacAddressResolver(), "192.168.1.10", WINDOWS));
		assertEquals("02:42:ac:11:00:03", parse(new LinuxMacAddressResolver(), "192.168.1.1", LINUX));
		assertEquals("02:42:ac:11:00:02", parse(new LinuxMacAddressResolver(), "192.168.1.10", LINUX));
		assertEquals("a4:83:e7:12:34:57", parse(new MacOSXMacAddressResolver(), "192.168.1.1", MAC_OS_X));
		assertEquals("a4:83:e7:12:34:56", parse(new MacOSXMacAddressResolver(), "192.168.1.10", MAC_OS_X));
		assertEquals("8:0:20:a:b:d", parse(new SolarisMacAddressResolver(), "192.168.1.1", SOLARIS));
		assertEquals("8:0:20:a:b:c", parse(new SolarisMacAddressResolver(), "192.168.1.10", SOLARIS));
	}

	@Test
	public void noInterfaceHoldingTheAddressGivesNoMac() throws Exception {
		assertNull(parse(new WindowsMacAddressResolver(), "10.0.0.1", WINDOWS));
		assertNull(parse(new LinuxMacAddressResolver(), "10.0.0.1", LINUX));
		assertNull(parse(new MacOSXMacAddressResolver(), "10.0.0.1", MAC_OS_X));
		assertNull(parse(new SolarisMacAddressResolver(), "10.0.0.1", SOLARIS));
	}
}
