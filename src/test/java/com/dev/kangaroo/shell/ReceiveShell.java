/*
 * Asks code, quantity and unit, then calls stockService.receive with them and forwards the result.
 * Zero quantity and an IllegalArgumentException from the service put up a status message and ask
 * again. Any other exception ends the loop with its message.
 */
package com.dev.kangaroo.shell;

import com.dev.kangaroo.component.support.ObjectOptionDisplayer;

import java.io.IOException;
import java.util.Arrays;

import net.wimpi.telnetd.net.Connection;

/**
 * A form screen as the host writes one.
 */
public abstract class ReceiveShell extends Energy4BaseShell {
	protected void mainProcess(Connection connection) throws BreakException, ContinueException, IOException {
		String code = getTextField("code");
		int quantity = getIntegerField("quantity");
		// quantity is the last field asked, so the message drops it and unit is not asked yet.
		if (quantity == 0)
			setStatusMessage("数量不能为零");
		Object unit = getListField("unit", Arrays.asList("箱", "件"), new ObjectOptionDisplayer());
		try {
			put("result", invoke("stockService", "receive", code, quantity, unit));
		} catch (IllegalArgumentException e) {
			// The last field here is unit, so without this quantity would keep its value and only
			// unit would be asked again.
			remove("quantity");
			setStatusMessage(e.getMessage());
		} catch (Exception e) {
			throw new BreakException(e.getMessage());
		}
		forward("receiveResultShell");
	}
}
