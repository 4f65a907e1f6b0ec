/*
 * Prompts for a user name and password, checking them against the user from UserManager by SHA-1
 * hex hash, account and password expiry, and the enabled flag. On success it stores the admin flag
 * and telnet permission keys in SecurityHolder and the user in UserHolder, which LoggedShell
 * subclasses read afterwards. After the third failed attempt the connection is closed. Subclasses
 * supply the message shown above the form through getShellMessage and setShellMessage.
 */
package com.dev.kangaroo.shell;

import com.dev.energy.server.model.security.User;
import com.dev.energy.server.service.security.UserManager;
import com.dev.energy.server.web.security.UserHolder;
import com.dev.kangaroo.component.AlignedLabel;
import com.dev.kangaroo.component.Alignment;
import com.dev.kangaroo.component.Password;
import com.dev.kangaroo.component.TextField;
import com.dev.kangaroo.security.SecurityHolder;
import com.dev.kangaroo.util.SpecifyLocaleUtil;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Dimension;
import net.wimpi.telnetd.net.Connection;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang.StringUtils;

public abstract class LoginShell extends AbstractShell {

	protected final UserManager userManager;

	public LoginShell(UserManager userManager) {
		this.userManager = userManager;
		setLogo(Logo.APPLICATION);
	}

	@Override
	protected void preRun(Connection conn) throws IOException {
		clearScreen(getTerminalIO(conn));
	}

	@Override
	protected void wholeRun(Connection conn) throws IOException {
		final BasicTerminalIO terminalIO = getTerminalIO(conn);
		int count = 0;
		final int x = 0;
		// The first pass shows a pending shell message if non-empty, otherwise the localized
		// welcome; later passes show the last failure reason.
		String message = StringUtils.defaultIfEmpty(getShellMessage(), getText("welcome"));
		User user;
		while (true) {
			// Recomputed on each attempt from the current terminal rows: with 24 rows y is 12, so
			// the message is on row 11, the user name on 13 and the password on 14.
			final int y = getRows(terminalIO) / 2;
			final AlignedLabel forMessage = new AlignedLabel(terminalIO,
					"forMessage", "[" + message + "]");
			forMessage.setLocation(x + 1, y - 1);
			forMessage.setDimension(new Dimension(getColumns(terminalIO)
					- x, 1));
			forMessage.setAlignment(Alignment.CENTER);
			forMessage.run();

			final AlignedLabel forUserName = new AlignedLabel(terminalIO,
					"forUserName", getText("userName"));
			forUserName.setLocation(x + 1, y + 1);
			forUserName.setDimension(new Dimension(15, 1));
			forUserName.run();
			final TextField userName = new TextField(terminalIO, "userName", 20);
			userName.setLocation(x + 16, y + 1);
			userName.run();

			final AlignedLabel forPassword = new AlignedLabel(terminalIO,
					"forPassword", getText("password"));
			forPassword.setLocation(x + 1, y + 2);
			forPassword.setDimension(new Dimension(15, 1));
			forPassword.run();
			final Password password = new Password(terminalIO, "password", 20);
			password.setLocation(x + 16, y + 2);
			password.run();
			// retrieve may yield null for an unknown name; doAuthenticate handles that before any
			// field is read.
			user = this.userManager.retrieve(userName.getValue());
			message = doAuthenticate(user, password.getValue());
			if (StringUtils.isBlank(message)) {
				final Set<String> keys = this.userManager
						.getTelnetSecurity(user);
				final Boolean isAdmin = this.userManager.isAdmin(user);
				SecurityHolder.setAdmin(isAdmin);
				SecurityHolder.set(keys);
				UserHolder.setUser(user);
				break;
			} else {
				// count rises only on failure: the third failure closes the connection and returns
				// without setting any holder.
				if (++count >= 3) {
					conn.close();
					return;
				}
				// Clears and beeps so the next pass redraws the form with the failure reason.
				clearScreen(terminalIO);
				terminalIO.bell();
			}
		}
	}

	/**
	 * Returns an empty string on success, otherwise a failure message. An unknown user returns at
	 * once. For a known user the checks run in order, and each later failing check overwrites the
	 * message. So disabled outranks an expired password, which outranks an expired account, which
	 * outranks a wrong password.
	 */
	private String doAuthenticate(User user, String rawPass) {
		final String encodePassword = DigestUtils.shaHex(rawPass);
		String message = "";
		if (user == null) {
			return "用户不存在！";
		}
		if (!user.getPassword().equals(encodePassword)) {
			message = "密码错误！";
		}
		if (user.getExpiryDate() != null
				&& user.getExpiryDate().before(new Date())) {
			message = "当前用户已过期！";
		}
		if (user.getPasswordExpiryDate() != null
				&& user.getPasswordExpiryDate().before(new Date())) {
			message = "当前用户密码已过期！";
		}
		if (!user.isEnabled()) {
			message = "当前用户已失效！";
		}
		return message;
	}

	@Override
	protected Locale getLocale() {
		return SpecifyLocaleUtil.getLocaleWithLanaguageOnly();
	}

	public abstract void setShellMessage(String message);

	public abstract String getShellMessage();

}
