/*
 * Paging entry placed in a list of options: it carries a direction and shows as localized text
 * read from a resource bundle named after this class, in the default locale's language.
 */
package com.dev.kangaroo.shell.component;

import com.dev.kangaroo.util.Localizer;
import com.dev.kangaroo.util.SpecifyLocaleUtil;

public class IndexingOption {
	public static int FORWARD = 1;
	public static int BACKWARD = -1;

	private int direction;

	public IndexingOption(int direction) {
		this.direction = direction;
	}

	/**
	 * getCode, getName and toString all return the same text. Any direction other than FORWARD,
	 * not just BACKWARD, yields the "backward" key.
	 */
	public String getCode() {
		if (direction == FORWARD) {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "forward");
		} else {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "backward");
		}
	}

	public String getName() {
		if (direction == FORWARD) {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "forward");
		} else {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "backward");
		}
	}

	public String toString() {
		if (direction == FORWARD) {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "forward");
		} else {
			return Localizer.getText(this.getClass().getName(),
					SpecifyLocaleUtil.getLocaleWithLanaguageOnly(), "backward");
		}
	}

	/**
	 * PageableList compares this value with FORWARD to choose which page to show.
	 */
	public int getIndexing() {
		return direction;
	}
}
