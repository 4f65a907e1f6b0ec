/*
 * Wraps the telnetd toolkit checkbox in this package, adding no behavior.
 */
package com.dev.kangaroo.component;

import net.wimpi.telnetd.io.BasicTerminalIO;

public class Checkbox extends net.wimpi.telnetd.io.toolkit.Checkbox {

    public Checkbox(BasicTerminalIO basicTerminalIO, String name) {
        super(basicTerminalIO, name);
    }

}
