package com.weather.Weather.hourly;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.MembersInjector;

public final class HourlyContextualPurchaseOptionsFragment_MembersInjector implements MembersInjector<HourlyContextualPurchaseOptionsFragment> {

    /**
     * Assigns the field directly, so prefs must stay non-private.
     */
    public static void injectPrefs(HourlyContextualPurchaseOptionsFragment instance, Prefs<TwcPrefs.Keys> prefs) {
        instance.prefs = prefs;
    }

}
