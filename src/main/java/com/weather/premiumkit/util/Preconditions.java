/*
 * Null-check helper that returns its argument, or throws NullArgumentException on null.
 */
package com.weather.premiumkit.util;

public final class Preconditions {
    static public <ArgumentT> ArgumentT checkNotNull(ArgumentT arg) {
        if (arg == null) throw new NullArgumentException();
        return arg;
    }

    /**
     * Extends NullPointerException, so existing NPE catch blocks still catch it.
     */
    public static class NullArgumentException extends NullPointerException {
    }
}
