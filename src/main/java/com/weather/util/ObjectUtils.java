/*
 * Combines the hash codes of one or more objects into a single int by adding them, with null
 * counting as zero.
 */
package com.weather.util;

public final class ObjectUtils {

	private ObjectUtils() {
		//prevent instantiation
	}

	private static int getHashCodeFromSingleObject(Object object) {
		if (object == null) {
			return 0;
		}

		return object.hashCode();
	}

	public static int getHashCodeFrom(Object object, Object... objects) {

		int hashCode = getHashCodeFromSingleObject(object);

		for (Object o : objects) {
			// Addition ignores order, so swapped arguments give the same result, and int overflow
			// wraps around silently.
			hashCode += getHashCodeFromSingleObject(o);
		}

		return hashCode;
	}
}
