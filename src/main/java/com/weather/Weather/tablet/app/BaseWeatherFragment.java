package com.weather.Weather.tablet.app;

import androidx.fragment.app.Fragment;

/**
 * Base of the older tablet and map pages (AdsFragment and its subclasses); they use the
 * fragment's own lifecycle.
 */
public abstract class BaseWeatherFragment extends Fragment {
}
