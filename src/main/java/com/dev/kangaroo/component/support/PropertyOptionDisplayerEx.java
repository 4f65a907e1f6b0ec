/*
 * Builds the text by appending each named property, plus a trailing separator, in array order,
 * then trimming the last separator.
 */
package com.dev.kangaroo.component.support;

import com.dev.kangaroo.component.OptionDisplayer;
import com.dev.kangaroo.util.PropertyUtils;

import org.apache.commons.lang.StringUtils;

/**
 * 多个属性值以 "|" 连接显示，空值显示为 "-"
 */
public class PropertyOptionDisplayerEx implements OptionDisplayer {

    private final String[] propertyNames;

    public PropertyOptionDisplayerEx(String[] names) {
        this.propertyNames = names;
    }


    public String getDisplay(Object option) {
        // With a null or empty names array the loop and trim are skipped and the result is the
        // empty string.
        String value = "";
        if(propertyNames != null && propertyNames.length > 0) {
	        for(int i=0;i<propertyNames.length;i++) {
	        	// A null value is checked before toString() is called, so it becomes the
	        	// placeholder instead of throwing.
	        	if(PropertyUtils.getProperty(option, propertyNames[i])==null) {
	        		value += "-|";
	        		continue;
	        	}
	            String prop = PropertyUtils.getProperty(option, propertyNames[i]).toString();
	            if(prop.length() != 0) {
	            	value += prop +"|";
	            }else {
	            	value += "-|";
	            	continue;
	            }
	        }
        // Drops the trailing separator: names {a, b} with a = "x" and b = null build "x|-|", which
        // becomes "x|-".
        value = StringUtils.left(value, value.length()-1);
        }
        return value;
    }

}
