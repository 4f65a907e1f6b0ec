/*
 * Extends the telnetd toolkit label so that running it just draws it once; the two-argument
 * constructor shows the component name as its text.
 */
package com.dev.kangaroo.component;

import java.io.IOException;

import net.wimpi.telnetd.io.BasicTerminalIO;

/**
 * 标签
 */
public class Label extends net.wimpi.telnetd.io.toolkit.Label {

    public Label(BasicTerminalIO basicTerminalIO, String name, String text) {
        super(basicTerminalIO, name, text);
    }

    public Label(BasicTerminalIO basicTerminalIO, String name) {
        this(basicTerminalIO, name, name);
    }

    public void run() throws IOException {
        draw();
    }
}
