/*
 * Checked signal exception; Energy4BaseShell catches it to redraw the screen and rerun
 * mainProcess, showing its message if there is one.
 */
package com.dev.kangaroo.shell;

public class ContinueException extends Exception {
    public ContinueException() {
        super();
    }
    
    public ContinueException(String message, Throwable cause) {
        super(message, cause);
    }
    
	public ContinueException(String message) {
        super(message);
    }
}
