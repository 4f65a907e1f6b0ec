/*
 * Holds per-thread key/value messages in a map created lazily for each thread and each instance.
 * get() removes the value so it is read once; peek() reads it without removing it.
 */
package com.dev.kangaroo.context;

import java.util.HashMap;
import java.util.Map;

public class MessageHolder {
    private final ThreadLocal<Map<String,Object>> context = new ThreadLocal<Map<String,Object>>() {

        @Override
        public Map<String, Object> initialValue() {
            return new HashMap<String, Object>();
        }

    };

    public Object get(String key) {
        return context.get().remove(key);
    }

    public Object peek(String key) {
        return context.get().get(key);
    }

    public void set(String key,Object value) {
        context.get().put(key, value);
    }
}
