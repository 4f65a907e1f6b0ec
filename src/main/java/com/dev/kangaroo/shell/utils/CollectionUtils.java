package com.dev.kangaroo.shell.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionUtils {
	/**
	 * Positions from..to inclusive, cut at the end of the list: 8..15 of 10 elements gives 8 and 9.
	 */
	public static List subList(List list, int from, int to) {
		return new ArrayList(list.subList(Math.min(from, list.size()), Math.min(to + 1, list.size())));
	}
}
