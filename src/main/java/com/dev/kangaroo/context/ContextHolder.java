/*
 * Keeps a per-thread map from string keys to attribute maps, created empty the first time a thread
 * uses it. get() removes the entry so it is consumed once, while peek() reads it and leaves it in
 * place.
 */
package com.dev.kangaroo.context;

import java.util.HashMap;
import java.util.Map;

public class ContextHolder {

	private static final ThreadLocal<Map<String, Map<String,Object>>> context = new ThreadLocal<Map<String, Map<String,Object>>>(){
		@Override
		public Map<String, Map<String, Object>> initialValue() {
			return new HashMap<String, Map<String,Object>>();
		}
	};

	public static Map<String,Object> get(String key){
		return context.get().remove(key);
	}

	public static Map<String,Object> peek(String key){
		return context.get().get(key);
	}

	public static void set(String key,Map<String,Object> value){
		context.get().put(key, value);
	}

}
