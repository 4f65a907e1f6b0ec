/*
 * Base for Spring method replacers that map an accessor-style method to a property key used in a
 * shared MessageHolder; each subclass supplies the name prefix.
 */
package com.dev.kangaroo.context;

import java.lang.reflect.Method;

import org.springframework.beans.factory.support.MethodReplacer;

public abstract class ContextMethodReplacer implements MethodReplacer {

    protected final MessageHolder messageHolder;

    protected ContextMethodReplacer(MessageHolder messageHolder) {
        super();
        this.messageHolder = messageHolder;
    }

    protected String getPropertyName(Method method) {
        // Strips the prefix and lowercases the next character: with prefix "set", setUserName
        // gives userName. A name no longer than the prefix throws StringIndexOutOfBoundsException.
        int start = getPrefix().length();
        return Character.toLowerCase(method.getName().charAt(start))
                + method.getName().substring(start + 1);
    }

    protected abstract String getPrefix();
}
