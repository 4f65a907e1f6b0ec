/*
 * Declares an empty marker interface with no methods.
 */
package com.dev.kangaroo;

public interface KeyboardListener {
}
