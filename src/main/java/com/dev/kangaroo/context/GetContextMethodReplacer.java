package com.dev.kangaroo.context;

import java.lang.reflect.Method;

public class GetContextMethodReplacer extends ContextMethodReplacer {
    private String prefix = "get";

    public GetContextMethodReplacer(MessageHolder messageHolder) {
        super(messageHolder);
    }

    /**
     * Takes the value stored under the derived property name, so it is read only once.
     */
    public Object reimplement(Object target, Method method, Object[] args) throws Throwable {
        return messageHolder.get(getPropertyName(method));
    }

    @Override
    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
