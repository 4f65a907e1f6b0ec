/*
 * Unchecked exception type with no members of its own, so it carries no message or cause.
 */
package com.dev.kangaroo.shell;

public class RFBusinessException extends RuntimeException {

}
