/*
 * Defines an unchecked exception for the telnet layer, whose four constructors pass message and
 * cause straight to RuntimeException.
 */
package com.dev.kangaroo;

public class TelnetRuntimeException extends RuntimeException {

    public TelnetRuntimeException() {

    }

    public TelnetRuntimeException(String message) {
        super(message);
    }

    public TelnetRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public TelnetRuntimeException(Throwable cause) {
        super(cause);
    }

}
