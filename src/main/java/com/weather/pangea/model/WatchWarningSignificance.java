/*
 * Pairs each significance level with a code and looks levels up from codes, returning UNKNOWN when
 * no code matches.
 */
package com.weather.pangea.model;

import com.google.common.base.Preconditions;

/**
 * Enum to define different type of watch warning significance
 */
public enum WatchWarningSignificance {
    UNKNOWN(""),
    WARNING("W"),
    WATCH("A"),
    ADVISORY("Y"),
    STATEMENT("S"),
    FORECAST("F"),
    OUTLOOK("O"),
    SYNOPSIS("N");

    private final String code;

    private WatchWarningSignificance(String code) {
        this.code = Preconditions.checkNotNull(code, "code String cannot be null");
    }

    public String getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive match: "A" gives WATCH, while "a" or null gives UNKNOWN.
     */
    public static WatchWarningSignificance getSignificanceForCode(String code) {
        for (WatchWarningSignificance significance : WatchWarningSignificance.values()) {
            if (significance.code.equals(code)) {
                return significance;
            }
        }
        return UNKNOWN;
    }
}
