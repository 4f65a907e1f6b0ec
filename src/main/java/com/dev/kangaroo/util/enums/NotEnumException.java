/*
 * Unchecked exception for a class or object that is neither enumeration kind.
 */
package com.dev.kangaroo.util.enums;

public class NotEnumException extends RuntimeException {
}
