/*
 * The telnetd toolkit edit area under this package, taking row height and maximum rows.
 */
package com.dev.kangaroo.component;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Editarea;

public class TextArea extends Editarea {
	public TextArea(BasicTerminalIO basicTerminalIO, String name, int rowheight, int maxrows) {
		super(basicTerminalIO, name, rowheight, maxrows);
	}
}
