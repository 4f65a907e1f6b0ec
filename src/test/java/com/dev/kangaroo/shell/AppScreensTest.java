/*
 * Each test logs in to the test server, waits for the menu and drives one screen by its keys. The
 * form test walks validation, a failing call, a success and the result screen. The other tests
 * cover the scan loop's messages and the error screen.
 */
package com.dev.kangaroo.shell;

import static org.junit.Assert.assertTrue;

import com.dev.kangaroo.KangarooLauncher;
import com.dev.kangaroo.TelnetTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Application screens of test-context.xml, opened from the menu of the test server.
 */
public class AppScreensTest {
	private TelnetTerminal terminal;

	/**
	 * main returns while the telnet server keeps running, so one server serves every test in the
	 * class.
	 */
	@BeforeClass
	public static void startServer() {
		KangarooLauncher.main(new String[] { "-s", "classpath*:test-beanRefContext.xml", "-k", "com.dev.telnet.test" });
	}

	/**
	 * Logs in as admin and waits until the menu's second entry is drawn.
	 */
	@Before
	public void login() throws Exception {
		terminal = new TelnetTerminal(6024);
		terminal.expect("用户名:");
		terminal.enter("admin");
		terminal.expect("密码:");
		terminal.enter("admin");
		terminal.expect("2) 扫描");
	}

	@After
	public void disconnect() throws Exception {
		terminal.close();
	}

	@Test
	public void aFormAsksItsFieldsInvokesTheHostAndHandsItsContextOn() throws Exception {
		terminal.enter("1");
		terminal.expect("code: ");
		terminal.enter("C1");
		terminal.expect("quantity: ");
		terminal.enter("0");
		// Zero quantity puts up the status message on a redrawn form that still shows C1, and
		// quantity is asked again.
		String screen = terminal.expect("quantity: ");
		assertTrue(screen.contains("数量不能为零") && screen.contains("C1"));
		// 500 reaches the unit list; Enter takes the first unit, the service reports the shortage
		// and only quantity is asked again.
		terminal.enter("500");
		terminal.expect("箱");
		terminal.enter("");
		terminal.expect("库存不足");
		terminal.expect("quantity: ");
		terminal.enter("5");
		terminal.expect("箱");
		terminal.enter("");
		terminal.expect("已收货 C1 5箱");
		terminal.expect("next: ");
		// Enter on the result screen's next field forwards back to the form.
		terminal.enter("");
		terminal.expect("code: ");
		terminal.enter("XX");
		terminal.expect("1) 收货");
		terminal.enter("1");
		terminal.expect("code: ");
		terminal.enter("QQ");
		terminal.expect("再见！");
	}

	@Test
	public void aLoopScreenRepeatsAndItsBreakMessageReachesTheLogin() throws Exception {
		// Each barcode loops with its own message; "menu" shows the main menu's title and "end"
		// breaks, and its message in brackets shows before the login.
		terminal.enter("2");
		terminal.enter("A1");
		terminal.expect("已扫描 A1");
		terminal.enter("menu");
		terminal.expect("作业");
		terminal.enter("end");
		terminal.expect("[扫描结束]");
		terminal.expect("用户名:");
	}

	@Test
	public void anExceptionOfAScreenShowsTheErrorScreenAndAKeyReturnsToTheMenu() throws Exception {
		// "fail" makes the screen throw NumberFormatException, which leads to the error screen;
		// any key returns to the menu.
		terminal.enter("2");
		terminal.enter("fail");
		terminal.expect("输入的数字格式不正确！");
		terminal.expect("按任意键返回菜单");
		terminal.type("x");
		terminal.expect("2) 扫描");
	}
}
