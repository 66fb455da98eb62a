package com.weather.util.miscellaneous;

import java.util.regex.Pattern;

/**
 * Helper methods for disk cache key names
 */
public final class CacheUtil {
	// disk cache key names should only contain letters, digits, underscores and hyphens
	private static final Pattern ILLEGAL_FILE_NAME_CHARACTERS_PATTERN = Pattern.compile("[\\W&&[^-_]]");
	

	private CacheUtil() {}
	
	/**
	 * Takes a potentially invalid cache key file name and removes
	 * illegal characters
	 * @param key the candidate cache key
	 * @return key without invalid chars
	 */
	public static String createValidKey(CharSequence key) {
		// Without flags \W is ASCII-only, so accented letters are removed too: "Zürich, CH"
		// becomes "ZrichCH". An empty key stays empty.
		return ILLEGAL_FILE_NAME_CHARACTERS_PATTERN.matcher(key).replaceAll("");
	}
}
