package com.weather.util;

/**
 * Resource ids of the util module. The plural quantity_categories names, for each quantity, its
 * CLDR plural category ("zero", "one", "two", "few", "many", "other"); its id sits in the
 * plurals type (0x7f11) between mipmap (0x7f10) and raw (0x7f12) of the app's ids.
 */
public final class R {
    private R() {
    }

    public static final class plurals {
        public static int quantity_categories = 0x7f110000;

        private plurals() {
        }
    }
}
