/*
 * Wraps a telnet edit field and sorts the typed answer into yes, no, back or plain Enter, each
 * test case-insensitive.
 */
package com.dev.kangaroo.shell.component;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Editfield;
import net.wimpi.telnetd.io.toolkit.Point;

import org.apache.commons.lang.StringUtils;

public class ConfirmField {
	private Editfield field;

	public ConfirmField(BasicTerminalIO terminalIO, String name, int length) {
		this.field = new Editfield(terminalIO, name, length);
	}

	public void run() throws IOException {
		this.field.run();
	}

	public void setLocation(int x, int y) {
		this.field.setLocation(x, y);
	}

	public void setLocation(Point point) {
		this.field.setLocation(point);
	}

	public boolean isBack() {
		return "Q".equalsIgnoreCase(this.field.getValue());
	}

	/**
	 * An empty value counts as yes here and also as no in isNotConfirm, so the order in which a
	 * caller tests them decides what Enter means.
	 */
	public boolean isConfirm() {
		return ("Y".equalsIgnoreCase(this.field.getValue()))
				|| (StringUtils.isEmpty(this.field.getValue()));
	}

	public boolean isNotConfirm() {
		return (StringUtils.isEmpty(this.field.getValue()))
				|| ("N".equalsIgnoreCase(this.field.getValue()));
	}

	/**
	 * True only for an empty value, Y, N or Q in either case; for example "y" passes and "yes"
	 * does not.
	 */
	public boolean isValidInput() {
		return (isConfirm()) || (isNotConfirm()) || (isBack());
	}

	public boolean isEnter() {
		return StringUtils.isEmpty(this.field.getValue());
	}
}
