/*
 * Hands out the SplashScreenActivity class object through the AbstractLazyLoader interface; every
 * get() returns that same constant and creates no activity.
 */
package com.weather.Weather.splash;

import android.app.Activity;

import com.weather.Weather.app.SplashScreenActivity;
import com.weather.baselib.model.AbstractLazyLoader;

/**
 * Lazily returns a reference to {@link SplashScreenActivity}.
 */
public class SplashScreenLazyClassReference implements AbstractLazyLoader<Class<? extends Activity>> {
    @Override
    public Class<? extends Activity> get() {
        return SplashScreenActivity.class;
    }
}
