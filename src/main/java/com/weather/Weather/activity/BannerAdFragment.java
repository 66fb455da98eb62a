/*
 * A fragment whose only job is to inflate the banner_ad_view layout without attaching it, leaving
 * the container to add it.
 */
package com.weather.Weather.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weather.Weather.R;

public final class BannerAdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.banner_ad_view, container, false);
    }

}
