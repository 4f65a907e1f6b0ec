package com.dev.kangaroo.shell;

/**
 * Ends the shell's input loop; the message, when there is one, becomes the shell message.
 */
public class BreakException extends Exception {
    public BreakException() {
        super();
    }

    public BreakException(String message, Throwable cause) {
        super(message, cause);
    }

	public BreakException(String message) {
        super(message);
    }
}
