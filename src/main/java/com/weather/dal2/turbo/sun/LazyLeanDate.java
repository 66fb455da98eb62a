/*
 * Appends a Z UTC suffix to a date string that lacks one before passing it to LazyIsoDate; null
 * passes through unchanged.
 */
package com.weather.dal2.turbo.sun;

public class LazyLeanDate extends LazyIsoDate {
    public LazyLeanDate(String isoDateString) {
        super(isoDateString == null ? null : fixUTCSuffix(isoDateString));
    }

    private static String fixUTCSuffix(String value) {
        return shouldUTCSuffixBeAppended(value) ?
            value+"Z" : value;
    }

    private static boolean shouldUTCSuffixBeAppended(String value) {
        return !value.endsWith("Z");
    }
}
