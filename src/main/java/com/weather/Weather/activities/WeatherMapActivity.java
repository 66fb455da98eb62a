/*
 * Shows a map with a weather overlay and tappable location pins, lets the user change the weather
 * layer, the kind of points shown, road or satellite mode, search for a place or use the device's
 * position, and then finishes with a result code after saving the chosen location. A main-thread
 * Handler drives the timing: coalesced redraws, a five-minute loop that reloads the overlay's
 * series, follow-up steps after a search, and error toasts. Drawing is gated by three flags:
 * StartDraw marks a draw in progress and calls RedrawMap, which queues a redraw message when none
 * is pending and drawing is allowed. Searches go through the static twcSearch: goSearch installs
 * callbacks and starts a lookup, and several results open a results screen whose answer comes back
 * in onActivityResult. View state and the selected location are kept in the "twcprefs"
 * preferences, read in onCreate and written in onStop and whenever a location is selected.
 */
package com.weather.Weather.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Point;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.weather.Weather.R;
import com.weather.Weather.data.DataPointType;
import com.weather.Weather.data.MeasurementType;
import com.weather.Weather.data.WeatherOverlayStyle;
import com.weather.Weather.data.twcMapOverlay;
import com.weather.Weather.data.twcSearch;
import com.weather.Weather.data.twcSearchResult;
import com.weather.Weather.data.twcSelectLocation;
import com.weather.Weather.utils.StringLocation;

import java.util.List;

/**
 * Registered as its own LocationListener by getMyLocation; the callbacks at the end of the class
 * take one fix and then unregister.
 */
public class WeatherMapActivity extends MapActivity implements LocationListener {
	
	// Time between radar updates.
	private static final long UPDATE_DELAY		= 5 * 60 * 1000; // 5 Minute animation loop.
	
	// Handler messages sent to main UI thread.
	private static final int REDRAWMAP_MSG		= 2;
	/**
	 * The what codes understood by handler.handleMessage; they must stay distinct, and any other
	 * code falls through to the default Handler behaviour.
	 */
	private static final int LOADSERIESLIST_MSG = 3;
	private static final int WAIT_FOR_LOCID		= 4;
	private static final int SEARCHGOTO_MSG    	= 101;
	private static final int DISPLAY_ERROR		= 102;
	
	// Map controls.
	private MapView mTwcMapView							= null;
	private MapController mTwcMapController				= null;
	private twcMapOverlay mTwcWxMapOverlay				= null;
	private String mStrSelectedLocation					= "";
	private MeasurementType mUnits						= MeasurementType.English;

	// Manage the search string and Id
	private String mStrSearchTarget				= "";
	/**
	 * Static, so the search object and its results outlive a single activity instance; onCreate
	 * creates it once and can see through IsLoading whether a search is still running.
	 */
	private static twcSearch mSearch				= null;
	/**
	 * Index into mSearch's results used by selectSearch, UpdateSearchIndex and the WAIT_FOR_LOCID
	 * retry step.
	 */
	private int mIntSearchIndex					= 0;

	// Used to make sure only one message is in the queue at a time.
	private boolean mBoolRedrawPending = false;
	/**
	 * Persisted under the "MapMade" key and applied to the MapView in onCreate.
	 */
	private boolean mBoolSatelliteState = false;	
	private boolean mBoolTrafficState = false;
	
	// Location Provider for maps 
	private LocationManager mLocMgr;
	/**
	 * Replaced by getMyLocation with the best enabled provider, falling back to GPS.
	 */
	private String mStrLocProvider = LocationManager.GPS_PROVIDER;
	
	// Drawing status of the map.
	private boolean mBoolDrawing = false;
	/**
	 * Set to false when a touch starts on empty map so the user can pan without redraws; ACTION_UP
	 * and flings set it back to true, and RedrawMap queues nothing while it is false.
	 */
	private boolean mBoolClearToDraw = true;
	
	// Dialog Constants.
	private static final int DIALOG_SEARCH_KEY = 0;
	/**
	 * Ids passed to showDialog and dismissDialog and matched in onCreateDialog.
	 */
	private static final int DIALOG_MAP_KEY = 1; 
	
	// Menu indexes
	public static final int MENU_GROUP_MODE = 100;
	/**
	 * Item ids for the top-level menu, offset from the mode group id of 100, so weather is 101 and
	 * search is 109.
	 */
	public static final int MENU_WEATHER = MENU_GROUP_MODE + 1;
	public static final int MENU_NEIGHBORHOODS = MENU_GROUP_MODE + 2;
	public static final int MENU_MAP_LAYERS = MENU_GROUP_MODE + 5;
	public static final int MENU_NMAP_POINTS = MENU_GROUP_MODE + 6;
	public static final int MENU_MAP_MODE = MENU_GROUP_MODE + 7;
	public static final int MENU_MY_LOCATION = MENU_GROUP_MODE + 8;
	public static final int MENU_SEARCH = MENU_GROUP_MODE + 9;
	
	// Layers
	public static final int MENU_EM_ROAD = 201;
	/**
	 * Map mode items, placed in MENU_GROUP_MODE by populateMenu.
	 */
	public static final int MENU_EM_SAT = 202;

	/**
	 * Group ids step by 100: layers is 200 and points (below) is 300, which keeps them apart from
	 * the 1xx top-level ids.
	 */
	public static final int MENU_GROUP_LAYERS = MENU_GROUP_MODE + 100;
	public static final int MENU_EM_RADAR = 301;
	public static final int MENU_EM_CLOUDS = 302;
	public static final int MENU_EM_CLOUDS_RADAR = 303;
	public static final int MENU_EM_TRAFFIC = 304;
	public static final int MENU_EM_TEMP = 305;
	public static final int MENU_EM_RAIN = 306;
	public static final int MENU_EM_SNOW = 307;
	public static final int MENU_EM_WIND = 308;

	public static final int MENU_GROUP_POINTS = MENU_GROUP_LAYERS + 100;
	public static final int MENU_EM_CITIES = 401;
	public static final int MENU_EM_SCHOOLS = 402;
	public static final int MENU_EM_AIRPORTS = 403;
	public static final int MENU_EM_PARKS = 404;
	public static final int MENU_EM_GOLF = 405;
	public static final int MENU_EM_LAKES = 406;
	public static final int MENU_EM_NONE = 407;

	/**
	 * References captured in populateMenu so onPrepareOptionsMenu can set check marks; they stay
	 * null until the options menu has been created.
	 */
	private MenuItem mi_road;
	private MenuItem mi_sat;
	private MenuItem mi_traffic;
	private MenuItem mi_schools;
	private MenuItem mi_cities;
	private MenuItem mi_radar;
	private MenuItem mi_clouds;
	private MenuItem mi_clouds_radar;
	private MenuItem mi_temp;
	private MenuItem mi_rain;
	private MenuItem mi_snow;
	private MenuItem mi_wind;
	private MenuItem mi_airports;
	private MenuItem mi_parks;
	private MenuItem mi_golf;
	private MenuItem mi_lakes;
	private MenuItem mi_none;

	// Handle messages posted to the UI thread.
	private final Handler handler = new Handler() {
		// Runs on the main thread, the thread that built the activity and this Handler, so it can
		// touch views directly.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Clearing the pending flag first lets RedrawMap queue the next redraw once this
				// one has been handled.
				case REDRAWMAP_MSG:
					// Update radar animation.
					mBoolRedrawPending = false;
					mTwcMapView.invalidate();
					break;
				case LOADSERIESLIST_MSG:	
					// Check for updated radar images.
					mTwcWxMapOverlay.UpdateSeries();
					// Reposts itself, so the series reload repeats every 300000 ms until onPause
					// or onStop removes the message.
					handler.sendMessageDelayed(handler.obtainMessage(LOADSERIESLIST_MSG), UPDATE_DELAY);
					break;
				case DISPLAY_ERROR:
					Toast.makeText(WeatherMapActivity.this, getResources().getString(R.string.cannot_display_location), Toast.LENGTH_LONG).show();
					break;
				// Polls the current search result: a null or empty location id both count as
				// unresolved, and each retry asks the result to load again and checks back after
				// 3000 ms.
				case WAIT_FOR_LOCID:	
					// Search waiting for location id to be resolved.
					if (mSearch.getResult(mIntSearchIndex).getLocationId() != null)
					{
						if (!mSearch.getResult(mIntSearchIndex).getLocationId().equals(""))
						{
							// Location resolved, selecting location
							StartDraw(0);
						}
						else
						{
							// Location not resolved, trying again in three seconds.
							mSearch.getResult(mIntSearchIndex).LoadLocation();
							handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
						}
					}
					else
					{
						// Location not resolved, trying again in three seconds.
						mSearch.getResult(mIntSearchIndex).LoadLocation();
						handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
					}
					break;
				case SEARCHGOTO_MSG:
					// With an empty result list the message does nothing; otherwise the first
					// result is selected, centered and drawn.
					if (mSearch.getResultCount() > 0)
					{
						selectSearch(0);
						StartDraw(0);
					}
					break;
				default:
					super.handleMessage(msg);
			}
		}
	};
	
	/** Called when the activity is started. */
	@Override
	public void onCreate(Bundle inState) {
		super.onCreate(inState);
		// Window features must be requested before setContentView, so this has to stay ahead of
		// the layout being set.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setProgressBarIndeterminateVisibility(false);
		
		// Read Last View State Settings.
		SharedPreferences prefs = getSharedPreferences("twcprefs", Activity.MODE_PRIVATE);
				
		// Read the last weather style setting.
		WeatherOverlayStyle WxStyle = WeatherOverlayStyle.Radar;
		if (prefs != null) {
			// valueOf needs the stored text to match an enum constant name exactly; onStop writes
			// the text from the overlay's current style.
			String strTemp =  prefs.getString("MapLayer", "Radar");
			if (strTemp != null) 
				WxStyle = WeatherOverlayStyle.valueOf(strTemp);
		}
		
		// Read the last map points setting.
		DataPointType DpType = DataPointType.City;
		if (prefs != null) {
			String strTemp =  prefs.getString("MapPoints", "City");
			if (strTemp != null) 
				DpType = DataPointType.valueOf(strTemp);
		}
		
		// Read the last map view setting.
		mBoolSatelliteState = prefs.getBoolean("MapMade", false);
		
		mLocMgr = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

		setContentView(R.layout.map);

		// Find MapObject in View.
		mTwcMapView = (MapView) findViewById(R.id.twc_map);
		
		LinearLayout zoom = (LinearLayout)findViewById(R.id.zoom);
		// Moves the MapView's built-in zoom controls into the layout's zoom container.
		View zoomView = mTwcMapView.getZoomControls();
		zoom.addView(zoomView, 
				new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// Create search object used to handle search requests.
		if (mSearch == null) mSearch = new twcSearch(this);
		
		// Initialize map controller.
		mTwcMapController = mTwcMapView.getController();
		
		// Add the correct overlay.
		mTwcWxMapOverlay = new twcMapOverlay(this, mTwcMapView);
		// Adding the overlay to the map's list is what makes the map draw it; point type and style
		// are set before the first draw.
		List<Overlay> lstOverlays = mTwcMapView.getOverlays();
		lstOverlays.add(mTwcWxMapOverlay);
		mTwcWxMapOverlay.setDataPointType(DpType);
		mTwcWxMapOverlay.setWeatherStyle(WxStyle);
		updateTitle();
		
		// Set the map mode.
		mTwcMapView.setSatellite(mBoolSatelliteState);
		
		// Read the last measurement units setting.
		if ((prefs.getString("twcUnits", "E")).compareToIgnoreCase("E") == 0) {
			mUnits = MeasurementType.English;  
		} else {
			mUnits = MeasurementType.Metric;
		}
		mTwcWxMapOverlay.setUnitType(mUnits);
		
		// Update gesture detection object.
		gt = new GestureDetector(new GestureDetector.SimpleOnGestureListener(){
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		    	mBoolClearToDraw = true;
				StartDraw(500);
				return true;
			}});

		// If the shared search is still loading, its results are left alone; otherwise the search
		// is reset to one result built from the saved location, or from the start_location string
		// when nothing was saved.
		if (!mSearch.IsLoading())
		{
			// Use any previous settings.
			mSearch.ClearSearch();
			mStrSelectedLocation = prefs.getString("CurrentLocation", getResources().getString(R.string.start_location));
			StringLocation prefLoc = new StringLocation();
			prefLoc.ParsePreferenceLocation(mStrSelectedLocation);
			mSearch.AddResult( prefLoc.getDisplayName(), 
					prefLoc.getLocationID(), 
					prefLoc.getLatitude(), 
					prefLoc.getLongitude() );
			mIntSearchIndex = 0;
			// Posted rather than called, so the first selection and centering run after onCreate
			// returns.
			handler.sendEmptyMessage(SEARCHGOTO_MSG);
		}
	}
    
	/** Start checking for radar updates. */
	@Override
	protected void onResume() {
		super.onResume();

		// Starts the series reload loop at once; onPause removes it so pausing and resuming does
		// not leave a second loop queued.
		handler.sendEmptyMessage(LOADSERIESLIST_MSG);
	}
	
	/** Stop pending updates just before the view hides. */
	@Override
	protected void onPause() {
		super.onPause();

		// Queued redraws are dropped as well, and mBoolRedrawPending is cleared so RedrawMap
		// can queue a redraw again after resuming.
		handler.removeMessages(LOADSERIESLIST_MSG);
		handler.removeMessages(REDRAWMAP_MSG);
		mBoolRedrawPending = false;
	}
	
	/** The activity is stopping.  Save view state.  */
	@Override
	protected void onStop() {
		// Writes the same keys that onCreate reads, so the next launch restores layer, points, map
		// mode and location.
		SharedPreferences prefs = getSharedPreferences("twcprefs", Activity.MODE_PRIVATE);
		Editor editor = prefs.edit();
        editor.putString("CurrentLocation", mStrSelectedLocation);
        editor.putString("MapLayer", mTwcWxMapOverlay.getWeatherStyle().toString());
        editor.putString("MapPoints", mTwcWxMapOverlay.getDataPointType().toString());
        editor.putBoolean("MapMade", mBoolSatelliteState);
        editor.commit();

        // Queued loop and redraw messages are dropped so nothing runs against the stopped
        // activity.
        handler.removeMessages(LOADSERIESLIST_MSG);
		handler.removeMessages(REDRAWMAP_MSG);
		super.onStop();
	}
	
	/** The activity is being destroyed. Stop listening for location updates. */
	@Override
	protected void onDestroy() {
		// Unregisters the listener that getMyLocation may have left registered if no fix arrived.
		if (mLocMgr != null) mLocMgr.removeUpdates(this);
		super.onDestroy();
	}
	
	// No routes are displayed on this map.
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/** Overriding this method allows us to recall startSearch whenever
     *  the search button is pressed.
     */
    @Override
    public boolean onSearchRequested() {
    	// Search app data carries "twc_key" set to "MAP"; the query comes back through onNewIntent
    	// as an ACTION_SEARCH intent.
    	Bundle appDataBundle = null;
    	if ("MAP" != null) {
    		appDataBundle = new Bundle();
    		appDataBundle.putString("twc_key", "MAP");
    	}
    	// Opens the search UI with an empty query, no preselection and local rather than global
    	// search; returning true consumes the request.
    	startSearch("", false, appDataBundle, false);
    	return true;
    }
    
    /** Called after onSearchRequested  */
    @Override
    public void onNewIntent(Intent newIntent) {
    	super.onNewIntent(newIntent);
    	// Only ACTION_SEARCH intents are handled; the query text becomes the search target for
    	// goSearch.
    	String queryAction= newIntent.getAction();
    	if (Intent.ACTION_SEARCH.equals(queryAction)) {
    		mStrSearchTarget = newIntent.getStringExtra(SearchManager.QUERY);
    		goSearch();
    	}
    }
    
    /** Builds the options menu.  */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	// populateMenu stores the item references that onPrepareOptionsMenu relies on.
    	populateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }
    
    /** Checks the menu items matching the current map state.  */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items are only ever set to checked; the groups are exclusive, so checking one item
		// unchecks the others in its group.
		if (this.mBoolTrafficState) mi_traffic.setChecked(true);
		if (mBoolSatelliteState) {
			mi_sat.setChecked(true);
		} else {
			mi_road.setChecked(true);
		}
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Radar) mi_radar.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Sat) mi_clouds.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.SatRad) mi_clouds_radar.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Rain) mi_rain.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Snow) mi_snow.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Temp) mi_temp.setChecked(true);
		if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.WindSpeed) mi_wind.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.City) mi_cities.setChecked(true); 
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.School) mi_schools.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.Airport) mi_airports.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.Recreation) mi_parks.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.Golf) mi_golf.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.Lakes) mi_lakes.setChecked(true);
		if (mTwcWxMapOverlay.getDataPointType() == DataPointType.None) mi_none.setChecked(true);
		return true;
	}
	
    /** Overriding this method allows the items in the menu to finally do something. */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // applyMenuChoice returns false for ids it does not handle, which passes them to the
        // framework.
        return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}
    
	/** Creates new menu items for this view.  */
    public void populateMenu(Menu menu) {
    // Setup the menu and sub menus.
    	menu.add(0, MENU_SEARCH, 1, R.string.menu_title_search).setIcon(android.R.drawable.ic_menu_search);
    	// Submenu items share a group id so the groups can be made checkable at the end of the
    	// method.
    	SubMenu mapModes = menu.addSubMenu(0, MENU_MAP_MODE, 2, R.string.menu_title_map_mode).setIcon(android.R.drawable.ic_menu_mapmode);
    	mi_road = mapModes.add(MENU_GROUP_MODE, MENU_EM_ROAD, Menu.NONE, R.string.menu_title_em_road);
    	mi_sat = mapModes.add(MENU_GROUP_MODE, MENU_EM_SAT, Menu.NONE + 1, R.string.menu_title_em_sat);

        menu.add(0, MENU_WEATHER, 3, R.string.menu_title_summary).setIcon(android.R.drawable.ic_menu_myplaces);
    	menu.add(0, MENU_MY_LOCATION, 4, R.string.menu_title_myloc).setIcon(android.R.drawable.ic_menu_mylocation);

    	SubMenu mapLayers = menu.addSubMenu(0, MENU_MAP_LAYERS, 5, R.string.menu_title_map_layers).setIcon(R.drawable.map_layers);
    	mi_traffic = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_TRAFFIC, Menu.NONE + 2, R.string.menu_title_em_traffic);
    	mi_radar = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_RADAR, Menu.NONE + 3, R.string.menu_title_em_radar);
    	mi_clouds = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_CLOUDS, Menu.NONE + 4, R.string.menu_title_em_clouds);
    	mi_clouds_radar = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_CLOUDS_RADAR, Menu.NONE + 4, R.string.menu_title_em_clouds_radar);
    	mi_temp = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_TEMP, Menu.NONE + 5, R.string.menu_title_em_temp);
    	mi_rain = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_RAIN, Menu.NONE + 6, R.string.menu_title_em_rain);
    	mi_snow = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_SNOW, Menu.NONE + 7, R.string.menu_title_em_snow);
    	mi_wind = mapLayers.add(MENU_GROUP_LAYERS, MENU_EM_WIND, Menu.NONE + 8, R.string.menu_title_em_wind);
    	mi_traffic.setCheckable(true);

    	SubMenu neighborhoods = menu.addSubMenu(0, MENU_NEIGHBORHOODS, 6, R.string.menu_title_neighborhood).setIcon(R.drawable.map_points);
    	mi_cities = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_CITIES, Menu.NONE + 10, R.string.menu_title_em_cities);
    	mi_schools = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_SCHOOLS, Menu.NONE + 11, R.string.menu_title_em_schools);
    	mi_airports = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_AIRPORTS, Menu.NONE + 12, R.string.menu_title_em_airports);
    	mi_parks = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_PARKS, Menu.NONE + 13, R.string.menu_title_em_parks);
    	mi_golf = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_GOLF, Menu.NONE + 14, R.string.menu_title_em_golf);
    	mi_lakes = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_LAKES, Menu.NONE + 15, R.string.menu_title_em_lakes);
    	mi_none = neighborhoods.add(MENU_GROUP_POINTS, MENU_EM_NONE, Menu.NONE + 16, R.string.menu_title_em_none);

    	// The third argument true makes each group exclusive, radio-button style.
    	mapModes.setGroupCheckable(MENU_GROUP_MODE, true, true);
    	mapLayers.setGroupCheckable(MENU_GROUP_LAYERS, true, true);
    	neighborhoods.setGroupCheckable(MENU_GROUP_POINTS, true, true);
    }

	// Apply Menu choice.
	private boolean applyMenuChoice(MenuItem item) {
    	
		// At first time no value to return.
    	boolean returnVal = false;

    	// Flip depending upon the menu item selected.
		switch (item.getItemId()) {
			// Submenu headers return false so the framework opens the submenu.
			case MENU_MAP_MODE:
				break;
			case MENU_MAP_LAYERS:
				break;
			case MENU_NMAP_POINTS:
				break;
			case MENU_EM_ROAD:
				mBoolSatelliteState = false;
				mTwcMapView.setSatellite(mBoolSatelliteState);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_SAT:
				mBoolSatelliteState = true;
				mTwcMapView.setSatellite(mBoolSatelliteState);
				StartDraw(0);
				returnVal = true;
				break;
			// Weather layer choices turn traffic off before switching the overlay style and
			// redrawing.
			case MENU_EM_RADAR:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.Radar);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
			case MENU_EM_CLOUDS:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.Sat);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
			case MENU_EM_CLOUDS_RADAR:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.SatRad);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
			// Traffic toggles on each selection and switches the weather overlay to None.
			case MENU_EM_TRAFFIC:
				mBoolTrafficState = !mBoolTrafficState;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.None);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;			
			case MENU_EM_TEMP:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.Temp);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
				
			case MENU_EM_RAIN:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.Rain);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
				
			case MENU_EM_SNOW:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.Snow);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
				
			case MENU_EM_WIND:
				mBoolTrafficState = false;
				mTwcMapView.setTraffic(mBoolTrafficState);
				if (mTwcWxMapOverlay != null) {
					mTwcWxMapOverlay.setWeatherStyle(WeatherOverlayStyle.WindSpeed);
					updateTitle();
					StartDraw(0);
				}
				returnVal = true;
				break;
			case MENU_EM_CITIES:
				mTwcWxMapOverlay.setDataPointType(DataPointType.City);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_SCHOOLS:
				mTwcWxMapOverlay.setDataPointType(DataPointType.School);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_AIRPORTS:
				mTwcWxMapOverlay.setDataPointType(DataPointType.Airport);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_PARKS:
				mTwcWxMapOverlay.setDataPointType(DataPointType.Recreation);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_GOLF:
				mTwcWxMapOverlay.setDataPointType(DataPointType.Golf);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_LAKES:
				mTwcWxMapOverlay.setDataPointType(DataPointType.Lakes);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_EM_NONE:
				mTwcWxMapOverlay.setDataPointType(DataPointType.None);
				StartDraw(0);
				returnVal = true;
				break;
			case MENU_SEARCH:
				this.onSearchRequested();
				returnVal = true;
				break;
		
			// Saves the location and finishes with result 103; the calling screen acts on that
			// code.
			case MENU_WEATHER:
				LaunchMyPlacesWindow(mStrSelectedLocation);
				returnVal = true;
				break;
				
			case MENU_MY_LOCATION:
				getMyLocation();
				returnVal = true;
				break;
			default:
				break;
		}
    	return returnVal;
    }
    
    /** Override methods to add zoom functionality to map activity. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // T zooms in and G zooms out by one level, and the key still goes on to the superclass
            // afterwards.
            switch(keyCode) {
                    case KeyEvent.KEYCODE_T:
                            mTwcMapController.setZoom(mTwcMapView.getZoomLevel() +1);
                            break;
                    case KeyEvent.KEYCODE_G:
                            mTwcMapController.setZoom(mTwcMapView.getZoomLevel() -1);
                            break;
                    // Back finishes with result 102 after saving the location; returning true
                    // stops the default back handling.
                    case KeyEvent.KEYCODE_BACK:
                    	LaunchTabsWindow(mStrSelectedLocation);
                    	return true;
                    default:
                            break;
            }
            return super.onKeyDown(keyCode, event);
    }
    
    GestureDetector.SimpleOnGestureListener gl;

    /** Used to detect if the map has changed. */
    GestureDetector gt;
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
    	// bUsed means a pin or balloon was hit, which consumes the event so the map does not pan;
    	// bItemSelected stops later items from being hit in the same touch.
    	boolean bUsed = false;
    	boolean bItemSelected = false;

    	// Search selected locations to see if they have been picked.
    	gt.onTouchEvent(event);
    	// Lifting the finger allows drawing again and schedules a redraw 500 ms later.
    	if(event.getAction()==MotionEvent.ACTION_UP){
    		mBoolClearToDraw = true;
    		StartDraw(500);
    	}
    	
    	if(event.getAction()==MotionEvent.ACTION_DOWN){
    		
			// Get the screen dimensions.
			int nScreenX = (int)event.getX();
			int nScreenY = (int)event.getY();
			WindowManager w = getWindowManager();
			Display d = w.getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			d.getMetrics(outMetrics);
	 		int nIndex = 0;
	 		// Converts the touch y into map coordinates by subtracting whatever sits above the
	 		// map; with a 480 pixel display and a 400 pixel map the offset is 80, so a touch at y
	 		// 200 becomes 120.
	 		int nOffset = d.getHeight() - mTwcMapView.getHeight(); 
    			 		
	 		nScreenY = nScreenY - nOffset;
	 		
			// Search location pin icons for hits.
			int nCount = mTwcWxMapOverlay.getSelectCount();
			while (nIndex < nCount) 
			{	
				twcSelectLocation selection = mTwcWxMapOverlay.getSelectObject(nIndex);
				int nX = selection.getScreenX();
				int nY = selection.getScreenY();
				boolean bSelected = false;
				if (!bItemSelected) 
				{
					// Pick point hit, must be within 20/-20 x and 7/-33 y.
					if ((nScreenX > nX - 20)&&(nScreenX < (nX + 20)))
					{
						// Larger Y value is at lower screen position.
						if ((nScreenY > (nY - 33))&&(nScreenY < (nY + 7)))
						{	
							bItemSelected = true;
							bSelected = true;
						}
					}
					
					// Balloon Hit.
					if ((nScreenX > selection.getBalloonTopLeftScreenX())&&(nScreenX < selection.getBalloonBottomRightScreenX()))
					{
						// Larger Y value is at lower screen position.
						if ((nScreenY > selection.getBalloonTopLeftScreenY())&&(nScreenY < selection.getBalloonBottomRightScreenY()))
						{	
							bItemSelected = true;
							bSelected = true;
						}
					}
					
				} // End if (!bItemSelected) 
				
				// Update selected location.
				if (bSelected) {
					// Item selected, prevent map pan.
					bUsed = true;
					
					// A selection holds a data point, a search result or a saved location, tested
					// in that order; a first tap selects and centers, and a tap on an already
					// selected item leaves the screen.
					if (selection.getDataPointLocation() != null) {
						if (selection.getDataPointLocation().getSelected() == false ) {
							
							// Update the current conditions and forecast.
							selection.getDataPointLocation().UpdateCurrentConditions();
							
							// Select location and update current.
							selection.getDataPointLocation().setSelected(true);
							StringLocation prefLoc = new StringLocation();
							prefLoc.setLocationID(selection.getLocationId());
							prefLoc.setDisplayName(selection.getLocationName());
							prefLoc.setLatitude(selection.getlatitude());
							prefLoc.setLongitude(selection.getLongitude());
							mStrSelectedLocation = prefLoc.getPreferencesString();
							SaveCurrentLocation(mStrSelectedLocation);
							
							// Center map at location.
							double dblLat = selection.getlatitude() * (double)1000000.0;
							double dblLong = selection.getLongitude() * (double)1000000.0;
	        				GeoPoint ptMap = new GeoPoint((int)dblLat, (int)dblLong);
							CenterMap(ptMap, mTwcMapView.getZoomLevel());
						}
						else {
							LaunchTabsWindow(mStrSelectedLocation);
						}
					}
					else if (selection.getSearchResult() != null) {
						if (selection.getSearchResult().getSelected() == false ) {
							// The tapped result's index is found by matching its coordinates, then
							// selectSearch recenters at zoom 10 and saves it.
							UpdateSearchIndex(selection.getlatitude(), selection.getLongitude());
							selectSearch(mIntSearchIndex);
						}
						else {
							LaunchTabsWindow(mStrSelectedLocation);							
						}
					}
					else if (selection.getSavedLocation() != null) {
						if (selection.getSavedLocation().getSelected() == false ) {
							
							// Update the current conditions and forecast.
							selection.getSavedLocation().UpdateCurrentConditions();
							
							// Select location and update current.
							selection.getSavedLocation().setSelected(true);
							StringLocation prefLoc = new StringLocation();
							prefLoc.setLocationID(selection.getSavedLocation().getId());
							prefLoc.setDisplayName(selection.getSavedLocation().getName());
							prefLoc.setLatitude(selection.getlatitude());
							prefLoc.setLongitude(selection.getLongitude());
							mStrSelectedLocation = prefLoc.getPreferencesString();
							SaveCurrentLocation(mStrSelectedLocation);
							
							// Center map at location.
							double dblLat = selection.getlatitude() * (double)1000000.0;
							double dblLong = selection.getLongitude() * (double)1000000.0;
	        				GeoPoint ptMap = new GeoPoint((int)dblLat, (int)dblLong);
							CenterMap(ptMap, mTwcMapView.getZoomLevel());
						}
						else {
							// The location string is rebuilt from the saved location's own
							// coordinates before the screen finishes.
							StringLocation prefLoc = new StringLocation();
							prefLoc.setLocationID(selection.getSavedLocation().getId());
							prefLoc.setDisplayName(selection.getSavedLocation().getName());
							prefLoc.setLatitude(selection.getSavedLocation().getLat());
							prefLoc.setLongitude(selection.getSavedLocation().getLong());
							mStrSelectedLocation = prefLoc.getPreferencesString();
							LaunchTabsWindow(mStrSelectedLocation);							
						}
					}
					
				} // End if (bSelected)
				// Else not selected, unselect current location.
				else {
					// Clears the first non-null kind of location this item holds, the same rule
					// ClearSelected uses.
					if (selection.getDataPointLocation() != null) {
						selection.getDataPointLocation().setSelected(false);
					}
					else if (selection.getSearchResult() != null) {
						selection.getSearchResult().setSelected(false);
					}
					else if (selection.getSavedLocation() != null) {
						selection.getSavedLocation().setSelected(false);
					}
				}
				
				// Increment using selector.
				nIndex = nIndex + 1;
			} // End while (nIndex < nCount)
			
			// No location selected.
			// Cancel draw process so user can move map.
			if (!bUsed) {
				// A touch on empty map blocks drawing while the user pans, drops any queued
				// redraw, and ends the drawing state so the progress spinner hides.
				mBoolClearToDraw = false;
				handler.removeMessages(REDRAWMAP_MSG);
				mBoolRedrawPending = false;
		    	DrawComplete();
			}
    	}
    	
    	// Pass unused events on to the map.
    	if (!(bUsed)) {
    		// Unconsumed events reach the MapView, which is what lets the map pan and zoom.
    		return super.dispatchTouchEvent(event);
    	}
    	return bUsed;   	
    }	


	/** Create a dialog.*/
	@Override
	protected Dialog onCreateDialog(int id) {
		ProgressDialog dialog;

		// The search dialog can be cancelled and then stops the search; the map loading dialog
		// cannot be cancelled, and unknown ids return null.
		switch (id) {
		case DIALOG_SEARCH_KEY:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getResources().getString(R.string.title_Search));
			dialog.setMessage(getResources().getString(R.string.please_wait_searching));
			dialog.setIndeterminate(true);
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                	mSearch.stopSearching();
                }});
			break;
		case DIALOG_MAP_KEY:
			dialog = new ProgressDialog(this);
			dialog.setTitle(getResources().getString(R.string.title_Loading_Map) );
			dialog.setMessage(getResources().getString(R.string.percent_loading_map));
			dialog.setIndeterminate(true);
			dialog.setCancelable(false);
			break;
		default:
			dialog = null;
			break;
		}
		return dialog;
	}
    
	/** Handle returning data from a called back activity */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Note the requestCode is necessary if onActivityResult is overridden in this class.

 		 if (requestCode == 210) {
 			 switch (resultCode) {
 			 // All is well, select the first result.
 			 case Activity.RESULT_OK:
 				 mIntSearchIndex = 0;
 				 selectSearch(mIntSearchIndex);
 				 break;
 			 // All is well, something to look at.
 			 case Activity.RESULT_FIRST_USER:
 				// If so, do nothing.
 				 break;
 				 
 			 // All is well, something to look at.
 			 case Activity.RESULT_FIRST_USER + 2:
 				// Show the chosen search result on the map.
 				String StrResults = data.getExtras().getString("results");
 				// The "results" extra holds the chosen index as decimal text; parseInt throws on
 				// anything else.
 				mIntSearchIndex = Integer.parseInt(StrResults);
 				// Rebuilds the search from the chosen result's XML wrapped in a locations element,
 				// so the chosen place becomes the sole result at index 0.
 				String strXml =  "<locations>" + mSearch.getResult(mIntSearchIndex).getXml(0) + "</locations>";
 				mSearch.ClearSearch();
 				mSearch.LoadXml(strXml);
 				mIntSearchIndex = 0;
 				 selectSearch(mIntSearchIndex);
 				 StartDraw(0);
 				 
 				 break;
 				 
   			 default:
 				 break;
 			 } // End switch
 		 } // End if (requestCode ==)
 		 
 
	} // End onActivityResult()
	
	/** Schedule the map to be drawn. */
	public void RedrawMap(int nDelay) {
		// Coalesces redraws: a call is dropped while a redraw is queued or while drawing is
		// blocked, so at most one REDRAWMAP_MSG waits at a time.
		if (!mBoolRedrawPending) 
			if (mBoolClearToDraw) {
				mBoolRedrawPending = true;
				if (nDelay == 0) 
					handler.sendEmptyMessage(REDRAWMAP_MSG);
				else
					handler.sendMessageDelayed(handler.obtainMessage(REDRAWMAP_MSG), nDelay);
			}
	}
	
	/** Start the map drawing. */
	public void StartDraw(int nDelay) {
		// Does nothing while a draw is in progress; mBoolDrawing stays true until DrawComplete
		// runs, so StartDraw(0) becomes RedrawMap(100) only when no draw is running.
		if (!mBoolDrawing) {
			mBoolDrawing = true;
			if (nDelay == 0) {
				nDelay = 100;
			}
	        setProgressBarIndeterminateVisibility(true);
			RedrawMap(nDelay);
		} // End if (!mBoolDrawing)
	} // End StartDraw(int nDelay)	
	
	/** Map has been drawn. */
	public void DrawComplete() {
		// Ends the drawing state begun by StartDraw and hides the spinner, allowing the next
		// StartDraw to go through.
		mBoolDrawing = false;
		setProgressBarIndeterminateVisibility(false);
	}
	
	/** It is fine to draw the map. */
	public boolean ClearToDraw() {
		// Exposes the flag that dispatchTouchEvent clears while the user pans the map.
		return mBoolClearToDraw;
	}
	
	/** Unselect the selected location. */
	public void ClearSelected() {
		// Each selection clears the first non-null kind of location it holds.
		int nSelIndex = 0;
		int nSelCount = mTwcWxMapOverlay.getSelectCount();
		while (nSelIndex < nSelCount) {
			twcSelectLocation selection = mTwcWxMapOverlay.getSelectObject(nSelIndex);	
			if (selection.getDataPointLocation() != null) {
				selection.getDataPointLocation().setSelected(false);
				}
			else if (selection.getSearchResult() != null) {
				selection.getSearchResult().setSelected(false);
			}
			else if (selection.getSavedLocation() != null) {
				selection.getSavedLocation().setSelected(false);
			}
			nSelIndex++;
		}	
	} // End ClearSelected()
	
	/** Return the search result count. */
	public int getSearchCount() {
		return mSearch.getResultCount();
	}
	
	/**
	 * Matches coordinates with exact double equality; if several results match, the last one wins,
	 * and with no match mIntSearchIndex is left as it was.
	 */
	private void UpdateSearchIndex(double dblLat, double dblLong) {
		int nIndex = 0;
		while (nIndex < mSearch.getResultCount()) {
			if (mSearch.getResult(nIndex).getLatitude() == dblLat) {
				if (mSearch.getResult(nIndex).getLongitude() == dblLong) {
					mIntSearchIndex = nIndex;
				}
			}
			nIndex++;
		}
	}
	
	/**	Get the search result based on the search index. */
	public twcSearchResult getSearchResult(int index) {
		// Returns null outside 0 to count minus 1; with three results, indexes 0 to 2 are valid.
		if (index < 0) return null;
		if (index > mSearch.getResultCount() - 1) return null;

		return mSearch.getResult(index);
	}
	
	/**	Center the map at the GeoPoint and at the ZoomLevel.  */
	public void CenterMap(GeoPoint ptMap, int nZoomLevel) {
		// The zoom is set first so the projection below uses the new zoom level.
		mTwcMapController.setZoom(nZoomLevel);
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		// When the display orientation reports 1, the center moves to the point 35 pixels above
		// the target, which places the target 35 pixels below the screen center.
		if (d.getOrientation() == 1) {
			Point ptScreen = new Point();
			mTwcMapView.getProjection().toPixels(ptMap, ptScreen);
			ptMap = mTwcMapView.getProjection().fromPixels((int)ptScreen.x, (int)ptScreen.y - 35);
		}
		mTwcMapController.setCenter(ptMap);
	}
	
	// Select search location based on index. 
	private void selectSearch(int nIndex) {
 		 // Out-of-range indexes are ignored; otherwise other selections are cleared, the result is
 		 // marked, its conditions refreshed, saved as the current location, and centered at zoom
 		 // 10.
 		 if (nIndex < mSearch.getResultCount()) {
			 if (nIndex >= 0) {
				ClearSelected();
				twcSearchResult twcResult = mSearch.getResult(nIndex);
				if (twcResult != null) { 
					twcResult.setSelected(true);
					
					// Update current conditions and store result.
					mSearch.UpdateCurrentConditions(nIndex);
					StringLocation prefLoc = new StringLocation();
					prefLoc.setLocationID(twcResult.getLocationId());
					prefLoc.setDisplayName(twcResult.getDisplayName());
					prefLoc.setLatitude(twcResult.getLatitude());
					prefLoc.setLongitude(twcResult.getLongitude());
					mStrSelectedLocation = prefLoc.getPreferencesString();
					SaveCurrentLocation(mStrSelectedLocation);
					
					// Center map at location.
					double dblLat = twcResult.getLatitude() * (double)1000000.0;
					double dblLong = twcResult.getLongitude() * (double)1000000.0;
    				GeoPoint ptMap = new GeoPoint((int)dblLat, (int)dblLong);
					CenterMap(ptMap, 10);
					StartDraw(0);	
				}
			} // End if (nIndex >= 0) 
		} // End if (nIndex < )
	} // End selectSearch(int nIndex) 
 	
	// Set the search geocode string using asynchronous thread.
    private void goSearch() {
	
	// Override any previous search results.
    mSearch.setHandler(new twcSearch.PostHandler() {

	// Handle successful search result.
		@Override
		public void run(String response) {
			// Each callback dismisses the dialog shown before the search started.
			dismissDialog(DIALOG_SEARCH_KEY);
			// Failed tells us no results.
			if (response.compareToIgnoreCase("Failed") == 0 || mSearch.getResultCount() == 0) {
				handler.sendEmptyMessage(DISPLAY_ERROR);
			} else if (mSearch.getResultCount() == 1) {
				// If only one result just draw it on the map.
				handler.sendEmptyMessage(SEARCHGOTO_MSG);
				// Wait for search.
				RedrawMap(5000);
			} else {
				// If many results, allow user to select one to draw.
				Intent iSearchRes = new Intent(mSearch.getXml(),null, WeatherMapActivity.this, twcSearchResultsActivity.class);
                startActivityForResult(iSearchRes, 210);
			}
		}

		// Handle search error, network error, DNS failure, etc..
		@Override
		public void error(int i, String error) {
			dismissDialog(DIALOG_SEARCH_KEY);
			handler.sendEmptyMessage(DISPLAY_ERROR);
		}

		// Display a message to let the user know what is happening.
		@Override
		public void status(String status) {
			
		}
	});
    
    // The dialog must be showing before the search starts, because the callbacks dismiss it.
    showDialog(DIALOG_SEARCH_KEY);
    // Trigger GeoCode URL.
    mSearch.ClearSearch();
    mSearch.LoadPlace(mStrSearchTarget);
}

    // Get my current location in order to update weather data.
    private void getMyLocation() {
    	if (mLocMgr != null) {
    		Criteria locCriteria = new Criteria();
    		// Coarse accuracy without cost; getBestProvider with true considers only enabled
    		// providers and returns null when none fit, which falls back to GPS.
    		locCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
    		locCriteria.setAltitudeRequired(false);
    		locCriteria.setBearingRequired(false);
    		locCriteria.setCostAllowed(false);
    		locCriteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
    		locCriteria.setSpeedRequired(false);
    		mStrLocProvider = mLocMgr.getBestProvider(locCriteria, true);
    		if (mStrLocProvider == null) mStrLocProvider = LocationManager.GPS_PROVIDER;
    		if (mStrLocProvider.compareTo(LocationManager.GPS_PROVIDER) == 0) {
    			Toast.makeText(this, getResources().getString(R.string.locate_gps), Toast.LENGTH_LONG)
    			.show();
    		}
    		else {
    			Toast.makeText(this, getResources().getString(R.string.trying_determine_location), Toast.LENGTH_LONG)
    			.show();
    			
    		}
        	// Updates are asked for at most every 60000 ms and 500 metres; onLocationChanged
        	// unregisters after the first fix.
        	mLocMgr.requestLocationUpdates(mStrLocProvider, 60000, 500, this);
     	}
    }
    
    // Update and search weather location based on the user location..
    private void updateLocation(Location loc) {
    	if (loc != null) {
    		mSearch.ClearSearch();
    		// The search returns a target string for the coordinates; a null target shows a
    		// failure toast, but goSearch still runs either way.
    		mStrSearchTarget = mSearch.LoadLocation(loc.getLatitude(), loc.getLongitude());
    		if (mStrSearchTarget != null)
    			Toast.makeText(this, getResources().getString(R.string.location_searching), Toast.LENGTH_LONG)
    			.show();
    		else
    			Toast.makeText(this, getResources().getString(R.string.unable_to_determine_location), Toast.LENGTH_LONG)
    			.show();

    		goSearch();
    	}
    }
    
   // Update title based on overlay style.
   private void updateTitle() {
	   
	   // Each listed style sets its matching menu title; styles not listed here leave the title
	   // unchanged.
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Radar ) setTitle(R.string.menu_title_em_radar);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Sat ) setTitle(R.string.menu_title_em_clouds);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.SatRad ) setTitle(R.string.menu_title_em_clouds_radar);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Traffic ) setTitle(R.string.menu_title_em_traffic);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Temp ) setTitle(R.string.menu_title_em_temp);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Rain ) setTitle(R.string.menu_title_em_rain);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.Snow ) setTitle(R.string.menu_title_em_snow);
	   if (mTwcWxMapOverlay.getWeatherStyle() == WeatherOverlayStyle.WindSpeed ) setTitle(R.string.menu_title_em_wind);

   }
   
    @Override
	public void onLocationChanged(Location newLocation) {
		// One-shot: the first fix stops further updates before the search for that position
		// starts.
		mLocMgr.removeUpdates(this);
		updateLocation(newLocation);
	}
    @Override
	public void onProviderDisabled(String strProvider) {
		// A disabled provider ends the location request and tells the user the position could not
		// be found.
		mLocMgr.removeUpdates(this);
		Toast.makeText(this, getResources().getString(R.string.unable_to_determine_location), Toast.LENGTH_LONG)
		.show();
	}
    @Override
	public void onProviderEnabled(String strProvider) {
	}
	@Override
	public void onStatusChanged(String strProvider, int nStatus, Bundle extras) {
	}
	
	// Save the location.
	public void SaveCurrentLocation(String strCurrentLocation) {
		// commit writes the preference synchronously, so the location is stored before the screen
		// finishes.
		SharedPreferences prefs = getSharedPreferences("twcprefs", Activity.MODE_PRIVATE);
		Editor editor = prefs.edit();
        editor.putString("CurrentLocation", strCurrentLocation);
        Log.d("location", strCurrentLocation);
        editor.commit();
	}

	// Launch tab bar UI using location.  
	public void LaunchTabsWindow(String strCurrentLocation) {
		// Saves the location, then finishes with result 102; the calling activity decides what to
		// open.
		SaveCurrentLocation(strCurrentLocation);
		setResult(102);
		finish();		
	}	
	
	// Launch my places UI using location.  
	public void LaunchMyPlacesWindow(String strCurrentLocation) {
		// Same as LaunchTabsWindow but with result 103.
		SaveCurrentLocation(strCurrentLocation);
		setResult(103);
		finish();		
	}	
}
