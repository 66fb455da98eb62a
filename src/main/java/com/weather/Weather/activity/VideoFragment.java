package com.weather.Weather.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.weather.Weather.R;
import com.weather.Weather.dfpp.ads.TwcCfgBeacons;
import com.weather.corgikit.view.CorgiActivity;
import com.weather.dal.locations.TwcLocation;

/**
 * The main screen's Video tab. The gen-2 video player and its categories are not in the tree; the
 * page opens the app's video page (weather://video on CorgiActivity, as VideoActivityStarter does).
 * A video thumbnail of another tab (WeatherController.changeTab) opens it at once.
 */
public final class VideoFragment extends BaseWeatherFragment {

    private static final String VIDEO_PAGE_LINK = "weather://video";
    private static final String DISPLAY_PAGE_BEACON = "display-page:video";

    /** Set before the tab is switched to from a video thumbnail: the video page opens at once. */
    public static boolean sVideoThumbnailClicked;
    /** False for one page switch that must not send the page's beacon. */
    public static boolean makeAdOrBeaconCalls = true;
    /** The view the user last chose on this page (its "watch" button); null until then. */
    public static View currentSelection;

    public static VideoFragment newInstance(TwcLocation location, int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(LOCATION_KEY, location);
        args.putString(FRAGMENT_NAME_KEY, "video fragment");
        args.putInt(KEY_TAB_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /** The display-page beacon of the selection with view id {@code id}. */
    public static String getBeaconNameFromId(int id) {
        return DISPLAY_PAGE_BEACON;
    }

    @Override
    protected String getSlotName() {
        return "weather.video";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FrameLayout page = new FrameLayout(inflater.getContext());
        Button watch = new Button(inflater.getContext());
        watch.setText(R.string.video_open_videos);
        watch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelection = v;
                openVideoPage();
            }
        });
        page.addView(watch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    @Override
    public void onDestroyView() {
        currentSelection = null;
        super.onDestroyView();
    }

    @Override
    public void updateOnVisible() {
        if (isActuallyVisible && sVideoThumbnailClicked && getActivity() != null) {
            sVideoThumbnailClicked = false;
            openVideoPage();
        }
    }

    @Override
    protected void sendDisplayPageBeacon() {
        if (makeAdOrBeaconCalls) {
            TwcCfgBeacons.sendBeacon(getActivity(), currentSelection == null
                    ? DISPLAY_PAGE_BEACON : getBeaconNameFromId(currentSelection.getId()));
        } else {
            makeAdOrBeaconCalls = true;
        }
    }

    private void openVideoPage() {
        Intent intent = new Intent(getActivity(), CorgiActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(VIDEO_PAGE_LINK));
        startActivity(intent);
    }
}
