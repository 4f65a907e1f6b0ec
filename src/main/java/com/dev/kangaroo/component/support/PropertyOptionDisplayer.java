/*
 * Renders an option as the toString() of one named property read through
 * PropertyUtils.getProperty; a null property value throws NullPointerException at that call.
 */
package com.dev.kangaroo.component.support;

import com.dev.kangaroo.component.OptionDisplayer;
import com.dev.kangaroo.util.PropertyUtils;

public class PropertyOptionDisplayer implements OptionDisplayer {

    private final String propertyName;

    public PropertyOptionDisplayer(String name) {
        this.propertyName = name;
    }

    public String getDisplay(Object option) {
        return PropertyUtils.getProperty(option, propertyName).toString();
    }

}
