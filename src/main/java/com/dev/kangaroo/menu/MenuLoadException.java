/*
 * Wraps the cause of any failure MenuLoader meets while setting up the XML reader or reading menu
 * resources.
 */
package com.dev.kangaroo.menu;

import com.dev.kangaroo.TelnetRuntimeException;

public class MenuLoadException extends TelnetRuntimeException{
    public MenuLoadException(Throwable cause) {
        super(cause);
    }
}
