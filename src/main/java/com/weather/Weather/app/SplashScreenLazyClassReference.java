/*
 * Supplies SplashScreenActivity's class through AbstractLazyLoader, returning the same class on
 * every call.
 */
package com.weather.Weather.app;

import android.app.Activity;

import com.weather.baselib.model.AbstractLazyLoader;

class SplashScreenLazyClassReference implements AbstractLazyLoader<Class<? extends Activity>> {

    @Override
    public Class<? extends Activity> get() {
        return SplashScreenActivity.class;
    }
}
