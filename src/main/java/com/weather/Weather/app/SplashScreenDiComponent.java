/*
 * Dagger subcomponent that injects SplashScreenActivity from SplashScreenDiModule's bindings.
 */
package com.weather.Weather.app;

import dagger.Subcomponent;

@Subcomponent(modules = {SplashScreenDiModule.class})
public interface SplashScreenDiComponent {
        void inject(SplashScreenActivity activity);
}
