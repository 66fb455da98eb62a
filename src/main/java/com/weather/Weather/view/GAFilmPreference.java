package com.weather.Weather.view;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

import com.weather.Weather.R;

/**
 * The settings row of the GA film credit (key "ga_film" in the gen-2 settings, whose click opens
 * settings_gaFilm_url): a plain preference that shows the credit's logo beside its title.
 */
@SuppressWarnings("deprecation")
public class GAFilmPreference extends Preference {

    public GAFilmPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIcon(R.drawable.ga_film_logo);
    }

    public GAFilmPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setIcon(R.drawable.ga_film_logo);
    }
}
