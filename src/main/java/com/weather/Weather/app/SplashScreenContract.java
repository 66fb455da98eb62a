/*
 * Calls the splash presenter makes on its view: record the geo IP country, open onboarding or
 * enter the app.
 */
package com.weather.Weather.app;

public interface SplashScreenContract {
    interface SplashScreenView{
        void recordBarGeoIPCountryCode(String countryCode);
        void goToApp();
        void showPrivacyOnboarding();
        /** The splash screen's own layout. */
        int getDefaultSplashScreenId();
    }
}
