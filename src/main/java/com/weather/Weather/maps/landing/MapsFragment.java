package com.weather.Weather.maps.landing;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weather.Weather.R;
import com.weather.Weather.activity.BaseWeatherFragment;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.Weather.map.interactive.pangea.NeoMapActivity;
import com.weather.dal.locations.TwcLocation;

/**
 * The main screen's Maps tab. The gen-2 landing map is not in the tree; the page opens the app's
 * map screen (NeoMapActivity, the current radar page) on the page's place.
 */
public final class MapsFragment extends BaseWeatherFragment {

    public static MapsFragment newInstance(TwcLocation location, int position) {
        MapsFragment fragment = new MapsFragment();
        Bundle args = new Bundle();
        args.putSerializable(LOCATION_KEY, location);
        args.putString(FRAGMENT_NAME_KEY, "maps fragment");
        args.putInt(KEY_TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getSlotName() {
        return "weather.maps";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout page = new FrameLayout(inflater.getContext());
        Button open = new Button(inflater.getContext());
        open.setText(R.string.maps_open_map);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(NeoMapActivity.createIntent(v.getContext(), null, null, null,
                        location == null ? null : location.getKey()));
            }
        });
        page.addView(open, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    @Override
    protected void sendDisplayPageBeacon() {
        TwcCfgBeacons.sendBeacon(getActivity(), "display-page:map:landing");
    }
}
