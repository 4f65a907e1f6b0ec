/*
 * Checks the launcher's command line. A usage option and an unknown option both print the usage
 * text and open no port. No arguments start the default context on 6023. The -s and -k options
 * pick the test context, which answers on 6024. Both servers greet with the welcome text.
 */
package com.dev.kangaroo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.commons.logging.LogFactory;
import org.junit.Test;

public class KangarooLauncherTest {

	@Test
	public void usageAndUnknownOptionsStartNothingAndTheOptionsPickTheContext() throws Exception {
		LogFactory.getLog(KangarooLauncherTest.class).info("log4j writes to the console before the usage text is caught");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush pushes each println into the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			KangarooLauncher.main(new String[] { "-u" });
			KangarooLauncher.main(new String[] { "-x" });
		} finally {
			// Restored in finally, so a throw from main cannot leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("usage: kangaroo"));
		assertTrue(printed.toString().contains("--selector"));
		assertFalse(TelnetTerminal.isListening(6023));
		assertFalse(TelnetTerminal.isListening(6024));

		KangarooLauncher.main(new String[0]);
		TelnetTerminal terminal = new TelnetTerminal(6023);
		terminal.expect("欢迎使用袋鼠RF系统");
		terminal.close();

		// the test context listens on 6024
		KangarooLauncher.main(new String[] { "-s", "classpath*:test-beanRefContext.xml", "-k", "com.dev.telnet.test" });
		terminal = new TelnetTerminal(6024);
		terminal.expect("欢迎使用袋鼠RF系统");
		terminal.close();
	}
}
