/*
 * A fixed-length single-line telnetd edit field, adding no behavior; Password builds on it.
 */
package com.dev.kangaroo.component;

import net.wimpi.telnetd.io.BasicTerminalIO;
import net.wimpi.telnetd.io.toolkit.Editfield;

/**
 * 输入框
 */

public class TextField extends Editfield {

    public TextField(BasicTerminalIO basicTerminalIO, String name, int length) {
        super(basicTerminalIO, name, length);
    }

}
