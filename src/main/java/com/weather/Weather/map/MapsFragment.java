/*
 * Shows a large map for the current location above a grid of smaller tiles, and pushes every view
 * update through MapFragmentHandler with a delay. onCreate fetches the location manager and the
 * layer list, and onStart reads whether layers should be shown. Each CurrentLocationChangeEvent
 * delivered to the @Subscribe method redraws the large map, the label and the tiles. For a US
 * location with layers enabled the tiles are layer thumbnails; otherwise they are the follow-me
 * location and the saved locations other than the current one. One shared click listener turns a
 * tile tap into a map screen launch or a search.
 */
package com.weather.Weather.map;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.map.interactive.HurricaneCentralMapActivity;
import com.weather.Weather.tablet.app.TabletMainActivity;
import com.weather.commons.config.ConfigurationManagers;
import com.weather.commons.config.LayerConfig;
import com.weather.commons.locations.LocationManager;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.config.ConfigException;
import com.weather.util.ui.UIUtil;

import java.util.List;

import javax.annotation.Nullable;

/**
 * Fragment to represent maps.
 */
public final class MapsFragment extends AdsFragment {
	/**
	 * Shown in every location tile's label; nickname keeps this value only when there is no current location.
	 */
	private static final String TAG = MapsFragment.class.getSimpleName();
	private static final String US_LOCATION = "US";
	private static final String LOCATION_KEY = "location";
	private static final String FRAGMENT_NAME_KEY = "fragmentName";
	private static final String KEY_TAB_POSITION = "tabPosition";
	
	/**
	 * Each view update below goes through this handler, which receives this fragment and a delay
	 * in milliseconds.
	 */
	private final MapFragmentHandler handler = new MapFragmentHandler(this);

	private StaticMapView heroMap;

	private LocationManager locationManager;

	private List<LayerConfig> layerTiles;

	private boolean showMapLayers;

	public static final int MINIMUM_TILE_COUNT = 3;
	
	public static final String ENABLE_LAYER = "ENABLE_LAYER";

	public static MapsFragment newInstance(SavedLocation location, int position) {
		MapsFragment fragment = new MapsFragment();
		Bundle args = new Bundle();
		args.putSerializable(LOCATION_KEY, location);		
		args.putString(FRAGMENT_NAME_KEY, "maps fragment");
		args.putInt(KEY_TAB_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.maps_landing, container, false);
		heroMap = (StaticMapView) view.findViewById(R.id.heroMap);
		// Each size change asks for the large map again with no delay, so its image follows the
		// new size; locationManager is already set because onCreate runs before onCreateView.
		heroMap.setOnSizeChangedListener(new OnSizeChangedListener() {

			@Override
			public void OnResize(View v, int id, int w, int h, int oldw, int oldh) {
				handler.getMap(locationManager.getCurrentLocation(), locationManager.getNavigationIndex(), heroMap, null, true, 0L);
			}
		});
		initializeStaticMapView(heroMap);
		initAd(view, "weather.map");
        return view;
    }
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationManager = FlagshipApplication.getInstance().weatherDataManager.locationManager;

		try {
			// On a config failure layerTiles stays null, and the event handler then treats it as
			// zero layers.
			layerTiles = ConfigurationManagers.getInstance().getLayersConfig().layers;
		} catch (final ConfigException e) {
			Log.e(TAG, e.toString(), e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Read on every start, so a changed setting takes effect at the next location event.
		showMapLayers = UIUtil.shouldShowMapLayers();
	}

	@Subscribe
	public void onLocationDisplayChange(CurrentLocationChangeEvent ldp) {
		// Updates wait 500 ms while the fragment is hidden and run at once while it is visible.
		long delayInMilliSeconds = 500l;
		if (isVisible())
			delayInMilliSeconds = 0l;
		
		Activity activity = getActivity();
		if (activity != null) {
			ViewGroup locTileViews = (ViewGroup) activity.findViewById(R.id.mapTileHolder);
			SavedLocation loc = locationManager.getCurrentLocation();
			int index = locationManager.getNavigationIndex();
			SavedLocation followMeLoc = locationManager.getFollowMeLocation();
			String nickname = "No Current Location";
			if (loc != null)
				nickname = loc.getPresentationName();
			if (heroMap != null) {
				handler.getMap(loc, index, heroMap, null, true, delayInMilliSeconds);
			}
			handler.setText(R.id.location, "(" + nickname + ")", delayInMilliSeconds);
			
			// Layer mode needs the setting on, a current location and the country code "US"; any
			// other case falls through to location tiles.
			if (showMapLayers && loc != null && US_LOCATION.equals(loc.getCountryCode())) {
				final int noOfLayers = (null == layerTiles) ? 0 : layerTiles.size();
				for (int layerIndex = 0; layerIndex < noOfLayers; layerIndex++) {
					handler.addUpdateMapLayerTile(layerTiles.get(layerIndex), layerIndex, delayInMilliSeconds);
				}
				// Tiles past the last layer are reset; for example, 4 layers and 6 child views
				// reset tiles 4 and 5.
				final int viewCount = locTileViews.getChildCount();
				for (int i = noOfLayers; i < viewCount; i++) {
					handler.deleteResetMapTile(i, delayInMilliSeconds);
				}
			} else {
				int tileViewIndexToStartWith = 0;
				final boolean hasFollowMe = (followMeLoc != null);
				// The follow-me tile takes slot 0 only when it differs from the current location,
				// which the large map already shows.
				if (hasFollowMe && !followMeLoc.equals(loc)) {
					tileViewIndexToStartWith++;
					handler.addUpdateMapTile(followMeLoc, locationManager.getNavigationIndex(), followMeLoc.getPresentationName(),
							0, true, delayInMilliSeconds);
				}
				final List<SavedLocation> savedLocations = locationManager.getFixedLocations();
				final int locCount = savedLocations.size();
				int tileViewIndex = tileViewIndexToStartWith;
				// With a follow-me location the navigation index is shifted down by one to line up
				// with the fixed-location list; for example, navigation index 2 skips fixed
				// location 1.
				if (hasFollowMe)
					index -= 1;
				for (int locationListIndex = 0; locationListIndex < locCount; locationListIndex++) {
					// The current location is skipped and later tiles move up, so tileViewIndex
					// counts only the tiles filled.
					if (locationListIndex != index) {
						handler.addUpdateMapTile(savedLocations.get(locationListIndex), locationListIndex,
								savedLocations.get(locationListIndex).getPresentationName(), tileViewIndex, false,
								delayInMilliSeconds);
						tileViewIndex += 1;
					}
				}
				// At least MINIMUM_TILE_COUNT slots are reset; for example, tileViewIndex 1 with 2
				// child views gives viewCount 3, so tiles 1 and 2 are reset.
				final int viewCount = Math.max(locTileViews.getChildCount(), MINIMUM_TILE_COUNT);
				for (int i = tileViewIndex; i < viewCount; i++) {
					handler.deleteResetMapTile(i, delayInMilliSeconds);
				}
			}
		}
	}

	@Override
	public void sendDisplayPageBeacon() {
	}

	public void initializeStaticMapView(StaticMapView mapView) {
		mapView.setOnClickListener(staticMapListener);
	}

	private class StaticMapOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (!(v instanceof StaticMapView)) {
				return;
			}
			
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			// A thumbnail passed the StaticMapView check above, so it is handled here first and
			// never reaches the location branch.
			if (v instanceof MapLayerThumbnail) {
				MapLayerThumbnail layerTile = (MapLayerThumbnail) v;
				String layerId = layerTile.layerId;
				String beaconString = layerTile.beaconString;
				Intent intent;
				// The "hurricane-central" layer opens its activity directly with the layer name as
				// ENABLE_LAYER; other layers go through MapsUtil, which can return null.
				if (layerId.equals("hurricane-central")) {
					intent = new Intent(activity, HurricaneCentralMapActivity.class);
					intent.putExtra(ENABLE_LAYER, layerTile.thumbnailLayerName);
				} else {
					intent = MapsUtil.getMapLaunchIntent(activity, layerTile.thumbNailAlertId,layerTile.thumbnailLayerName);
				}
				if (intent != null) {
					activity.startActivity(intent);
				}
				return;
			}

			StaticMapView staticMapView = (StaticMapView) v;
			SavedLocation location = staticMapView.getLocation();
			LevelListDrawable imageBackground = staticMapView.getImageBackground();
			// An empty tile whose background level is 1 (set by setLoading(false)) opens search;
			// the cast requires the host to be a TabletMainActivity.
			if (location == null && imageBackground != null && imageBackground.getLevel() == 1) {
				TabletMainActivity tabletMainActivity = (TabletMainActivity)activity;
				tabletMainActivity.openSearchView();
			} else {
				if (location != null) {
					pauseAd();
					SavedLocation currentLocation = locationManager.getCurrentLocation();
					// The current location is switched only when one exists and differs, before
					// the map screen opens for it.
					if (currentLocation != null && !location.equals(currentLocation)) {
						locationManager.setCurrentLocation(location, "StaticMapView.onClick()");
					}
					Intent intent = MapsUtil.getMapLaunchIntent(activity);
					if (intent != null) {
						activity.startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * A single listener instance, built with the fragment, is shared by every tile that
	 * initializeStaticMapView wires up.
	 */
	private final View.OnClickListener staticMapListener = new StaticMapOnClickListener();

}
