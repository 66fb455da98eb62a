/*
 * Fills the prefs field of the hourly purchase fragment from a provider; the fragment triggers
 * this through the app component in onAttach.
 */
package com.weather.Weather.hourly;

import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HourlyContextualPurchaseOptionsFragment_MembersInjector implements MembersInjector<HourlyContextualPurchaseOptionsFragment> {
    private final Provider<Prefs<TwcPrefs.Keys>> prefsProvider;

    public HourlyContextualPurchaseOptionsFragment_MembersInjector(Provider<Prefs<TwcPrefs.Keys>> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public void injectMembers(HourlyContextualPurchaseOptionsFragment instance) {
        injectPrefs(instance, prefsProvider.get());
    }

    /**
     * Assigns the field directly, so it must stay package-visible and non-private in the fragment.
     */
    public static void injectPrefs(HourlyContextualPurchaseOptionsFragment instance, Prefs<TwcPrefs.Keys> prefs) {
        instance.prefs = prefs;
    }

}
