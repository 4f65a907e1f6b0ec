/*
 * Stands in for a setter call: the first argument is stored in the MessageHolder under the derived
 * property name.
 */
package com.dev.kangaroo.context;

import java.lang.reflect.Method;

public class SetContextMethodReplacer extends ContextMethodReplacer {
    private String prefix = "set";

    public SetContextMethodReplacer(MessageHolder messageHolder) {
        super(messageHolder);
    }

    public Object reimplement(Object target, Method method, Object[] args) throws Throwable {
        // Only args[0] is stored; a replaced method with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        messageHolder.set(getPropertyName(method), args[0]);
        return void.class;
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
