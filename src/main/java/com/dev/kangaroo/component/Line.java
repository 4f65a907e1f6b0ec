/*
 * A label whose text is a row of dashes of the given length, so a length of 5 gives -----.
 */
package com.dev.kangaroo.component;

import net.wimpi.telnetd.io.BasicTerminalIO;

import org.apache.commons.lang.StringUtils;

/**
 * 线
 */
public class Line extends Label {

    public Line(BasicTerminalIO basicTerminalIO, String name, int length) {
        super(basicTerminalIO, name, StringUtils.repeat("-", length));
    }
}
