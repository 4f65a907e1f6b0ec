/*
 * A fixed-length text field that is put in password mode as soon as it is constructed.
 */
package com.dev.kangaroo.component;

import net.wimpi.telnetd.io.BasicTerminalIO;

/**
 * 密码输入框
 */
public class Password extends TextField {

    public Password(BasicTerminalIO basicTerminalIO, String name, int length) {
        super(basicTerminalIO, name, length);
        setPasswordField(true);
    }

}
