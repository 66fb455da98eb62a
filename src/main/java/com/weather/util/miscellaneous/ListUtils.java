package com.weather.util.miscellaneous;

import java.util.Collections;
import java.util.List;

/**
 * A collection of commonly used {@link List} methods.
 */
public final class ListUtils {

	private ListUtils(){}

	/**
	 * If the passed in list is null, then return an empty list. Otherwise, return the same list.
	 * @param list the list to check
	 * @return the same, but safer list
	 * @param <ElementT> any element
	 */
	@SuppressWarnings("ConstantConditions")
	public static <ElementT> List<ElementT> sameOrEmpty(List<ElementT> list) {
		// Returns the caller's own list, so later changes through either reference are shared. For
		// null, the shared empty list rejects add or set.
		return (list == null)?Collections.<ElementT>emptyList():list;
	}

	/**
	 * Returns an unmodifiable view of the specified list if the list is not null, otherwise returns an unmodifiable
	 * empty list. This allows the caller to work with immutable Lists without worrying about
	 * {@link NullPointerException}s.
	 *
	 * @param list a list of elements.
	 * @return an empty immutable list if the original list is null, otherwise returns an immutable list.
	 */
	public static <ElementT> List<ElementT> emptyOrUnmodifiableList(List<ElementT> list) {
		// This is a view, not a copy. Later changes to the passed list still show through; only
		// writes made through the result are refused.
		return (list == null)?Collections.<ElementT>emptyList():Collections.unmodifiableList(list);
	}
}
