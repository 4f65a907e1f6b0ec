/*
 * Drives the telnet server that KangarooLauncher.main starts once for the class, over
 * TelnetTerminal connections on port 6023. Each test opens its own connection in the shared
 * terminal field and checks the screens through expect, which waits for a text, and enter or type,
 * which send input. Login failures, the menu built for each user, and logout are covered.
 */
package com.dev.kangaroo.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dev.kangaroo.KangarooLauncher;
import com.dev.kangaroo.TelnetTerminal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login, menu and logout screens of the server that the launcher starts.
 */
public class TelnetScreensTest {
	/**
	 * Holds the current connection. disconnect closes whichever one is left open, so a test that
	 * opens a second connection must close the first itself.
	 */
	private TelnetTerminal terminal;

	@BeforeClass
	public static void startServer() {
		KangarooLauncher.main(new String[0]);
	}

	@After
	public void disconnect() throws Exception {
		terminal.close();
	}

	/**
	 * Each prompt is awaited before its answer is sent, so the user name and the password reach
	 * the screen in the order it asks for them.
	 */
	private void login(String userName, String password) throws Exception {
		terminal.expect("用户名:");
		terminal.enter(userName);
		terminal.expect("密码:");
		terminal.enter(password);
	}

	@Test
	public void loginChecksThePasswordAndTheUserAndClosesAtTheThirdFailedTry() throws Exception {
		terminal = new TelnetTerminal(6023);
		terminal.expect("欢迎使用袋鼠RF系统");
		login("admin", "wrong");
		terminal.expect("密码错误！");
		login("locked", "123456");
		terminal.expect("当前用户已失效！");
		login("admin", "admin");
		terminal.expect("1) 收货");
		terminal.close();

		// On a fresh connection, three failures in a row with no success between them end the
		// session, and waitClosed sees the server close it.
		terminal = new TelnetTerminal(6023);
		login("expired", "123456");
		terminal.expect("当前用户已过期！");
		login("nobody", "123456");
		terminal.expect("用户不存在！");
		login("admin", "wrong");
		assertTrue(terminal.waitClosed());
	}

	@Test
	public void theMenuListsWhatTheUserMaySeeAndOpensGroupsAndLeaves() throws Exception {
		terminal = new TelnetTerminal(6023);
		login("admin", "admin");
		String menu = terminal.expect("请选择");
		assertTrue(menu.contains("1) 收货") && menu.contains("2) 系统") && menu.contains("3) 退出系统"));
		assertFalse(menu.contains("4)"));
		terminal.enter("2");
		terminal.expect("1) 刷新菜单");
		terminal.expect("2) 注销");
		// The system group has two entries, so 3 is out of range; the error is shown and nothing
		// opens.
		terminal.enter("3");
		terminal.expect("输入的数字超出菜单选择范围!");
		terminal.enter("1");
		terminal.expect("1) 收货");
		terminal.enter("2");
		terminal.expect("2) 注销");
		// XX goes back from a group to the top menu, and QQ then quits with the goodbye.
		terminal.enter("XX");
		terminal.expect("1) 收货");
		terminal.enter("QQ");
		terminal.expect("再见！");
		terminal.close();

		terminal = new TelnetTerminal(6023);
		// picker sees fewer entries than admin, and they are numbered from 1 over only what
		// remains, so its system group is 1 and holds just logout.
		login("picker", "123456");
		menu = terminal.expect("请选择");
		assertTrue(menu.contains("1) 系统"));
		assertFalse(menu.contains("收货") || menu.contains("退出系统") || menu.contains("2)"));
		terminal.enter("1");
		menu = terminal.expect("请选择");
		assertTrue(menu.contains("1) 注销"));
		assertFalse(menu.contains("刷新菜单"));
		terminal.enter("1");
		terminal.expect("再见！");
	}

	@Test
	public void logoutSaysGoodbyeAndAKeyReturnsToTheLogin() throws Exception {
		terminal = new TelnetTerminal(6023);
		login("admin", "admin");
		terminal.expect("请选择");
		terminal.enter("3");
		terminal.expect("再见！");
		terminal.expect("按任意键重新登录");
		// type sends a key without a line end, and that alone returns to the login screen.
		terminal.type("x");
		terminal.expect("欢迎使用袋鼠RF系统");
	}
}
