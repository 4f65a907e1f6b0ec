/*
 * Reads one barcode per pass and always ends by throwing. "menu" continues with the main menu's
 * title, "fail" throws NumberFormatException and "end" breaks. Any other code continues with a
 * scanned message, so the loop asks again.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.component.TextField;
import com.dev.kangaroo.shell.base.AbstractMenuBaseShell;

import java.io.IOException;

import net.wimpi.telnetd.net.Connection;

/**
 * A loop screen as the host writes one.
 */
public abstract class ScanShell extends AbstractMenuBaseShell {
	protected void mainProcess(Connection connection) throws BreakException, ContinueException, IOException {
		TextField barcode = new TextField(getTerminalIO(connection), "barcode", 20);
		barcode.setLocation(5, 8);
		barcode.run();
		// Exact, case-sensitive matches: only these three words leave the scanned-message path.
		if ("menu".equals(barcode.getValue()))
			throw new ContinueException(getMainMenuByName("main").getTitle());
		if ("fail".equals(barcode.getValue()))
			throw new NumberFormatException(barcode.getValue());
		if ("end".equals(barcode.getValue()))
			throw new BreakException("扫描结束");
		throw new ContinueException("已扫描 " + barcode.getValue());
	}
}
