/*
 * Renders an option as the text from EnumUtils.getDescription, using the locale fixed at
 * construction, so one instance always describes options in one locale.
 */
package com.dev.kangaroo.component.support;

import com.dev.kangaroo.component.OptionDisplayer;
import com.dev.kangaroo.util.enums.EnumUtils;

import java.util.Locale;

public class EnumOptionDisplayer implements OptionDisplayer {

    private final Locale locale;

    public EnumOptionDisplayer(Locale locale) {
        this.locale = locale;
    }

    public String getDisplay(Object option) {
        return EnumUtils.getDescription(option, locale);
    }

}
