/*
 * Renders an option as its toString() value, so a null option throws NullPointerException.
 */
package com.dev.kangaroo.component.support;

import com.dev.kangaroo.component.OptionDisplayer;

public class ObjectOptionDisplayer implements OptionDisplayer {

	public String getDisplay(Object option) {
		return option.toString();
	}

}
