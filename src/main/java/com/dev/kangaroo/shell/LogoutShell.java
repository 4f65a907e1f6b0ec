/*
 * Shows a farewell screen, waits for one key, then clears the screen. In full-screen mode the logo
 * is drawn vertically centred and the goodbye and wait texts are centred in the right half. In
 * half-screen mode the logo is skipped and the texts span the full width. getDefaultNextShell
 * returns null, so no following shell is named by default.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.component.AlignedLabel;
import com.dev.kangaroo.component.Alignment;
import com.dev.kangaroo.component.Label;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Dimension;
import net.wimpi.telnetd.net.Connection;

import org.apache.commons.lang.StringUtils;

public class LogoutShell extends LoggedShell {

	public LogoutShell() {
		setLogo(Logo.APPLICATION);
	}

	@Override
	protected void preRun(Connection conn) throws IOException {
		clearScreen(getTerminalIO(conn));
	}

	@Override
	protected void wholeRun(Connection conn) throws IOException {
		final BasicTerminalIO terminalIO = getTerminalIO(conn);

		if (!this.halfScreen) {
			final Label forLogo = new Label(terminalIO, "forLogo", this.logo);
			// Centres the logo by its newline count: 24 rows and the twenty-line application logo
			// give a top row of (24-20)/2 = 2.
			forLogo.setLocation(1, (getRows(terminalIO) - StringUtils
					.countMatches(this.logo, "\n")) / 2);
			forLogo.run();
		}

		// With 80 columns and full-screen mode, x is 40, so the texts start at column 41 and are
		// centred over the remaining 40 columns.
		final int x = this.halfScreen ? 0 : getColumns(terminalIO) / 2;
		final int y = getRows(terminalIO) / 2;
		final AlignedLabel forMessage = new AlignedLabel(terminalIO,
				"forMessage", "[" + getText("goodbye") + "]");
		forMessage.setLocation(x + 1, y - 1);
		forMessage.setDimension(new Dimension(getColumns(terminalIO) - x, 1));
		forMessage.setAlignment(Alignment.CENTER);
		forMessage.run();

		final AlignedLabel forWait = new AlignedLabel(terminalIO, "forWait",
				getText("waitMessage"));
		forWait.setLocation(x + 1, y + 2);
		forWait.setDimension(new Dimension(getColumns(terminalIO) - x, 1));
		forWait.setAlignment(Alignment.CENTER);
		forWait.run();
		terminalIO.read();

		clearScreen(terminalIO);
	}

	@Override
	protected String getDefaultNextShell() {
		return null;
	}
}
