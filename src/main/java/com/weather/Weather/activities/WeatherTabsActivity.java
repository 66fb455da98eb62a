/*
 * Hosts four weather tabs (Now, Hourly, 36 Hour, 10 Day) for one saved location and handles the
 * options menu, text search, GPS lookup, video and fling navigation. The current location is read
 * from the "twcprefs" preferences. Every path that picks a new location runs through the shared
 * twcSearch and ends in the WAIT_FOR_LOCID handler step, which saves the result and finishes with
 * a result code. Search and video callbacks only post messages to the handler, so toasts, dialogs
 * and activity launches happen in handleMessage on the thread that built the activity.
 */
package com.weather.Weather.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.TabHost;
import android.widget.Toast;

import com.weather.Weather.R;
import com.weather.Weather.data.twcSearch;
import com.weather.Weather.data.twcVideoResolver;
import com.weather.Weather.interfaces.twcChangeLocation;
import com.weather.Weather.utils.StringLocation;
import com.weather.Weather.utils.StringPlaces;

/**
 * Also acts as its own LocationListener, so getMyLocation registers this activity for updates and
 * onLocationChanged gets the fix.
 */
public class WeatherTabsActivity extends TabActivity implements LocationListener {
    public static final int SHOW_TABS = 401;  
    public static final int RESULT_RELOAD = 999;
    public static final int RESULT_CLOSE = 996;
    public static final int RESULT_FAVORITES = 997;
    public static final int RESULT_MAP = 998;  
    public static final int RESULT_TEXTSEACH = 223;
    public static final int RESULT_GPSSEARCH = 224;
    
    /**
     * Set by getCurrentLoc, which onCreate calls before it reads the saved places list from these
     * preferences.
     */
    private SharedPreferences mPrefs;
    /**
     * The saved places list, parsed from the "twcMyLocations" preference string; its size gates
     * fling navigation and the add-location limit.
     */
    StringPlaces strPlaces;
    
 // Below items for updating application menu    
    public static final int MENU_MAP = 100;  
    public static final int MENU_WEATHER = 101;  
    public static final int MENU_VIDEO = 102;  
    public static final int MENU_FAVORITES = 103;  
    public static final int MENU_MY_LOCATION = 104;  
    public static final int MENU_MAP_LAYERS = 105;             
    public static final int MENU_NEIGHBORHOODS = 106;  
    public static final int MENU_SETTINGS = 107;  
    public static final int MENU_ABOUT = 108; 
    public static final int MENU_SEARCH = 109;
    public static final int MENU_ALERT_SETTINGS = 110;
    public static final int MENU_HELP = 111;
    public static final int MENU_ADD = 112;
    
    
    /**
     * Only ever logged, when a fling is mostly vertical.
     */
    int index=0;
    GestureDetector gestureDetector;
    GestureDetector.SimpleOnGestureListener gestureListener;
  
    /**
     * Static, so one twcSearch is built by the first onCreate and shared by later instances in the
     * same process.
     */
    static private twcSearch mSearch=null;
    private twcVideoResolver mVideoResolver;
    
    private String mStrSearchSelected;
    /**
     * Query text or location-derived target that goSearch passes to LoadPlace; onNewIntent and
     * updateLocation fill it.
     */
    private String mStrSearchTarget = "";
    
    private static final int DIALOG_SEARCH_KEY = 0;

    // Mesages from controller to handle messages
    private static final int WAIT_FOR_LOCID = 4;
    private static final int DISPLAY_ERROR = 3;
    private static final int SHOW_VIDEO_MSG = 5;
   
    private static final int NO_VIDEO_MSG = 6;
    
    private LocationManager mLocMgr = null;
    /**
     * Starts as GPS; getMyLocation replaces it with the best enabled provider.
     */
    private String mStrLocProvider = LocationManager.GPS_PROVIDER;
    private static final int SEARCHALERTDLG_MSG = 99;
    
    @Override
    public void onCreate(Bundle icicle) {
        // getCurrentLoc must run before BuildTabs and the StringPlaces line, because it sets both
        // mStrSearchSelected and mPrefs.
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        if(null == mSearch) mSearch = new twcSearch(this); 
        setContentView(R.layout.tabs);      	
        getCurrentLoc();   	
        setTitle("Weather");        
        this.BuildTabs(mStrSearchSelected);
        strPlaces = new StringPlaces(mPrefs.getString("twcMyLocations", ""),true); // get from settings
         
        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        	@Override
    		public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX, float velocityY){
    			// A fling returns true (consumed) unless it is mostly vertical and more than one
    			// place is saved; with one place it is consumed but does nothing.
    			boolean bVal = true;
    			Log.d("WeatherTabsActivity::GestureDetector","x= "+String.valueOf(velocityX)+"  y= "+String.valueOf(velocityY));
    			if(strPlaces.size()==1) {
    				//do nothing
    			}else if(Math.abs(velocityX)>Math.abs(velocityY)){
                if(velocityX < 0) ((twcChangeLocation) WeatherTabsActivity.this.getCurrentActivity()).nextLocation();
                if(velocityX >0) ((twcChangeLocation) WeatherTabsActivity.this.getCurrentActivity()).previousLocation();			
    			}else {
    				Log.d("index",String.valueOf(index));
    				bVal = false;
    			}
    			return bVal;
    		}      	
        });

    }
    
    @Override  
    public boolean onTouchEvent(MotionEvent event) {
    	// The detector's return value is ignored, so the base class still sees every touch.
    	gestureDetector.onTouchEvent(event);
    	return super.onTouchEvent(event);

    	
    }
    
    @Override
    protected void onDestroy() {
        if (mLocMgr != null) {
            mLocMgr.removeUpdates(this);
            mLocMgr = null;
        }
        // Drops any queued location-ID retry so the polling loop in handleMessage does not run
        // after the activity is gone.
        handler.removeMessages(WAIT_FOR_LOCID);
        super.onDestroy();
    }
    
    void getCurrentLoc()
    {
    	mPrefs = getSharedPreferences("twcprefs",MODE_PRIVATE);
        // Falls back to the start_location string when no location has been saved yet.
        mStrSearchSelected = mPrefs.getString("CurrentLocation", this.getResources().getString(R.string.start_location));	    	
    }
    
    @Override
    public boolean onSearchRequested() {
        Bundle appDataBundle = null;
        String strHint= "";
        if(strHint!=null) {
        	// The bundle is passed as app data under "twc_key"; the query itself comes back later
        	// through onNewIntent with ACTION_SEARCH.
        	appDataBundle = new Bundle();
        	appDataBundle.putString("twc_key", strHint);        	
        }
        // Starts with an empty initial query and a local (not global) search.
        startSearch("", false, appDataBundle, false);
        return true;
    }
    
    @Override
    public void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        String queryAction = newIntent.getAction();
        if (Intent.ACTION_SEARCH.equals(queryAction)) {
            // Stores the typed query before goSearch, which reads mStrSearchTarget.
            mStrSearchTarget = newIntent.getStringExtra(SearchManager.QUERY);
            goSearch();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dlg;
    	switch(id) {
    	case DIALOG_SEARCH_KEY:
    		ProgressDialog pDlg = new ProgressDialog(this);
    		pDlg.setTitle("Search");
    		pDlg.setMessage("Please wait while searching...");
    		pDlg.setIndeterminate(true);
    		pDlg.setCancelable(true);
    		// Cancelling the progress dialog stops the running search, so its callbacks are not
    		// expected after a user cancel.
    		pDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
    				mSearch.stopSearching();
    			}
    		});
    		dlg = pDlg;
    		break;
    	default:
    		dlg = null;
    		break;
    	}
    	return dlg;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {    	 
        // Items that applyMenuChoice does not handle fall through to the base class.
        return applyMenuChoice(item) || super.onOptionsItemSelected(item);            
    } 
    
	@
	Override
	public boolean onCreateOptionsMenu(Menu menu){
		populateMenu(menu);
	    return super.onCreateOptionsMenu(menu); 
	}
	/**
	 * Adds six items with display order 1 to 6; the other MENU_ ids handled in applyMenuChoice
	 * have no item here.
	 */
	public void populateMenu(Menu menu) {
		  menu.add(0,MENU_SEARCH,1, R.string.menu_title_search).setIcon(android.R.drawable.ic_menu_search);  
		  menu.add(0,MENU_ADD,2, R.string.menu_title_add_new).setIcon(android.R.drawable.ic_menu_add); 
		  menu.add(0,MENU_VIDEO,3, R.string.menu_title_video).setIcon(R.drawable.video);
		  menu.add(0,MENU_MY_LOCATION,4, R.string.menu_title_myloc).setIcon(android.R.drawable.ic_menu_mylocation);	  
		  menu.add(0,MENU_MAP,5, R.string.menu_title_map).setIcon(android.R.drawable.ic_menu_mapmode);
		  menu.add(0,MENU_HELP,6, R.string.menu_title_help).setIcon(android.R.drawable.ic_menu_help);

		}
    private boolean applyMenuChoice(MenuItem item) {
    	boolean returnVal = false;
    	// Re-reads the saved location first, so each choice acts on the current preference value
    	// rather than the one loaded in onCreate.
    	getCurrentLoc();
    	
        switch (item.getItemId()) {
        case MENU_VIDEO:
            // With no selected location the video lookup is skipped, but the item still counts as
            // handled.
            if (mStrSearchSelected.length()!=0){
                StringLocation sl = new StringLocation(mStrSearchSelected);
                mVideoResolver = new twcVideoResolver(this.getApplication(), sl.getLocationID());
                // Each callback only posts a handler message; the handler starts the player or
                // shows the "no video" toast.
                mVideoResolver.setHandler(new twcVideoResolver.PostHandler() {
                        public void run(String response) {
                                VideoDataReceived(response);
                        }
                        
                        public void error(int i, String error) {
                                VideoProcessError(i, error);
                        }
                        
                        public void status(String status) {
                                VideoProcessStatus(status);
                        }
                        
                });
                mVideoResolver.Load();
            }      	
        	returnVal = true;
        	break;
        case MENU_FAVORITES:
            LaunchMyplacesWindow(mStrSearchSelected);      	
        	returnVal = true;
        	break;
        case MENU_MY_LOCATION:
        	getMyLocation();
        	returnVal = true;
        	break;
        case MENU_MAP:
            LaunchMapWindow(mStrSearchSelected);
            returnVal = true;
            break;
        case MENU_SETTINGS:
        	returnVal = true;
        	break;
        case MENU_SEARCH:
            onSearchRequested();
           returnVal = true;
           break;
        case MENU_ALERT_SETTINGS:
        	returnVal = true;
        	break;
        case MENU_ADD:
            // The limit lets an entry be added while the list holds 0 to 10 places; at 11 a toast
            // is shown instead.
            if (strPlaces.size()<11){
              AddNewLocaiton(mStrSearchSelected);
            } else {
              Toast.makeText(this, this.getResources().getString(R.string.location_list_full), Toast.LENGTH_LONG).show();      		
            }
        	break;
        case MENU_HELP:
            Intent iHelp = new Intent(this, WeatherHelpActivity.class);
            startActivity(iHelp);
            returnVal = true;
            break;
        case MENU_ABOUT:
            Intent iAbout = new Intent(this, twcAboutActivity.class);
            startActivity(iAbout);
            returnVal = true;
            break;
        }
        
        return returnVal;
    }
    /**
     * The response text is not used here; the handler reads the URL from mVideoResolver.
     */
    private void VideoDataReceived(String response) {
       handler.sendEmptyMessage(SHOW_VIDEO_MSG);
    }


    private void VideoProcessError(int nError, String strError) {
       handler.sendEmptyMessage(NO_VIDEO_MSG);
    }

    private void VideoProcessStatus(String status) {
    	
    }    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bLaunched = false; 
		
    	switch (keyCode){
    	// Back saves the location and finishes with result 103; returning true stops the base
    	// class from also finishing the activity.
    	case KeyEvent.KEYCODE_BACK: // Return to the places list
    		LaunchMyplacesWindow(mStrSearchSelected);
    		bLaunched = true;
    		break;
    	case KeyEvent.KEYCODE_SEARCH:
    		// bLaunched stays false, so after opening search the key is still passed to the base
    		// class.
    		onSearchRequested();
    		break;
    	}
    	return bLaunched?true:super.onKeyDown(keyCode, event);
    }  
    
	@Override  
	protected void onActivityResult(int requestCode, int resultCode,  
		    Intent data) {  
		  	super.onActivityResult(requestCode, resultCode, data);  

		  // Request 210 is the search results list started by goSearch; result code 3 carries the
		  // chosen index as a string extra "results".
		  if (requestCode == 210)
		  switch(resultCode)  
		  { 
		  case 3:
		  {

			    String StrResults = data.getExtras().getString("results");
				// Integer.parseInt throws NumberFormatException if "results" is not a decimal
				// number.
				int nSearchIndex = Integer.parseInt(StrResults);
			  
				// Rebuilds the search from just the chosen entry, e.g. index 2, so it becomes
				// result 0, which is the only result WAIT_FOR_LOCID reads.
				String strXml = "<locations>" + mSearch.getResult(nSearchIndex).getXml(0) + "</locations>";
				mSearch.ClearSearch();		
				mSearch.LoadXml(strXml);
				handler.sendEmptyMessage(WAIT_FOR_LOCID); // jump to the next step
		  }
		  break;
		  default:		  
			break;
		  
		  }
	  
	}  

    private void BuildTabs(String strInput) {
        String strShowLoc = getText(R.string.start_location).toString();
        // An empty input keeps the start_location text and, further down, opens the search box.
        if (strInput.length()>0) strShowLoc = strInput;
        
        setDefaultTab(0);
        TabHost mTabHost = getTabHost();
        mTabHost.setup();
        // Clearing first keeps the host from showing duplicate tabs if tabs were already added.
        mTabHost.clearAllTabs();
        TabHost.TabSpec spec = mTabHost.newTabSpec("tag1");
        // The location string is carried as each tab's intent action; the Now tab's action gets
        // "\n " appended while the other three use it unchanged.
        Intent nowIntent = new Intent(strShowLoc+"\n ",null,this,twcCurrentConditionsActivity.class);
        spec.setContent(nowIntent);
        spec.setIndicator("Now",getResources().getDrawable(R.drawable.now));
        mTabHost.addTab(spec);
        
        // Do the same for the other tabs
        spec = mTabHost.newTabSpec("tag2");
        Intent hourlyIntent = new Intent(strShowLoc,null,this,twcHourlyActivity.class);
        spec.setContent(hourlyIntent);
        spec.setIndicator("Hourly",getResources().getDrawable(R.drawable.hourly));
        mTabHost.addTab(spec);
        
        spec = mTabHost.newTabSpec("tag3");
        Intent thirtySixHourIntent = new Intent(strShowLoc,null,this,twcThirtySixHourActivity.class);
        spec.setContent(thirtySixHourIntent);
        spec.setIndicator("36 Hour",getResources().getDrawable(R.drawable.thirtysix_hr));
        mTabHost.addTab(spec);

        spec = mTabHost.newTabSpec("tag4");
        Intent tenDayIntent = new Intent(strShowLoc,null,this,twcTenDayActivity.class);
        spec.setContent(tenDayIntent);
        spec.setIndicator("10 Day",getResources().getDrawable(R.drawable.tenday));
        mTabHost.addTab(spec);
        
        if (strInput.length()==0) onSearchRequested();
        	
    }
    
    public void SaveCurrentLocation(String strCurrentLocation){
    	
		SharedPreferences prefs = getSharedPreferences("twcprefs",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
    	
		editor.putString("CurrentLocation", strCurrentLocation);
		
		// commit writes synchronously, so the value is already stored when callers such as the
		// WAIT_FOR_LOCID step read it back through getCurrentLoc.
		editor.commit();    	
    }
    
    public void AddNewLocaiton(String strCurrentLocation){
		SharedPreferences prefs = getSharedPreferences("twcprefs",MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Adds mStrSearchSelected, not the parameter; the only caller passes that same field.
		strPlaces.addLocation(new StringLocation(mStrSearchSelected));
		editor.putString("twcMyLocations", strPlaces.getPreferencesString());
		editor.commit();
		SaveCurrentLocation(strCurrentLocation);
		// Same result code as LaunchMyplacesWindow after saving the list and the current location.
		setResult(103);
		finish();
    }
    
    
    public void LaunchMapWindow(String strCurrentLocation){
    	// Finishes with MENU_WEATHER (101) as the result; the location argument is not used.
    	setResult(MENU_WEATHER);
    	finish();
    }   
    
    private void RelaunchTabsWindow(String strCurrentLocation){
    	SaveCurrentLocation(strCurrentLocation);
    	// Result 102 follows saving the newly resolved location; the WAIT_FOR_LOCID step ends
    	// here.
    	setResult(102);
    	finish();
    }
    
    private void LaunchMyplacesWindow(String strCurrentLocation){
    	SaveCurrentLocation(strCurrentLocation);
    	setResult(103);
    	finish();
    }
    
    private void goSearch() {
        
        // The handler is set before the dialog is shown and the load begins, so a fast reply still
        // reaches these callbacks.
        mSearch.setHandler(new twcSearch.PostHandler() {     	
            public void run(String response) {
            	dismissDialog(DIALOG_SEARCH_KEY);
            	// A "Failed" response or zero results shows the error toast; one result goes
            	// straight to location-ID resolution; several open the results list for request
            	// 210.
            	if(response.compareToIgnoreCase("Failed")==0 || mSearch.getResultCount()==0){
            		handler.sendEmptyMessage(DISPLAY_ERROR);  
            	}else if(mSearch.getResultCount()==1){
        			handler.sendEmptyMessage(WAIT_FOR_LOCID); 
            	}else {
            		// The search XML is passed as the results activity's intent action.
            		Intent iSearchRes = new Intent(mSearch.getXml(),null,WeatherTabsActivity.this,twcSearchResultsActivity.class);
            		startActivityForResult(iSearchRes, 210);
            	}
            }
            
            public void error(int errorCode, String error) {
            	dismissDialog(DIALOG_SEARCH_KEY);
            	handler.sendEmptyMessage(DISPLAY_ERROR);            	
            }
            
            public void status(String status) {}
            
           
        });
        
        showDialog(DIALOG_SEARCH_KEY);
        // Clearing first means the result count seen in run only reflects this query.
        mSearch.ClearSearch();
        mSearch.LoadPlace(mStrSearchTarget);   
     }
     
    private void getMyLocation() {
        mLocMgr = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (mLocMgr != null) {
            Criteria locCriteria = new Criteria();
            locCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
            locCriteria.setAltitudeRequired(false);
            locCriteria.setBearingRequired(false);
            locCriteria.setCostAllowed(false);
            locCriteria.setPowerRequirement(Criteria.NO_REQUIREMENT);
            locCriteria.setSpeedRequired(false);
            
            mStrLocProvider = mLocMgr.getBestProvider(locCriteria, true);
            // getBestProvider returns null when no enabled provider matches; "gps" is then tried
            // anyway.
            if(mStrLocProvider == null) mStrLocProvider = "gps";
            
            if(mStrLocProvider.compareTo(LocationManager.GPS_PROVIDER) == 0)
                Toast.makeText(this, "Trying to determine your location using GPS. This process could take a minute or longer. Please wait.", Toast.LENGTH_LONG).show();
            else
                Toast.makeText(this, "Trying to determine your location.", Toast.LENGTH_LONG).show();
           
            // Asks for updates at most every 60000 ms or 500 m, but onLocationChanged unregisters
            // after the first fix.
            mLocMgr.requestLocationUpdates(mStrLocProvider, 60000, 500, this);	
        }

    }

   
    private void updateLocation(Location loc) {
          // A null fix skips the search, but mLocMgr is still cleared.
          if (loc != null) {
            // pass this to the LBS class to get location ID
             mSearch.ClearSearch();   
             // LoadLocation turns the coordinates into the text that goSearch then looks up; the
             // toast depends on whether that text is null, and goSearch runs either way.
             mStrSearchTarget = mSearch.LoadLocation(loc.getLatitude(), loc.getLongitude());
             if (mStrSearchTarget != null) { 
               Toast.makeText(this, this.getResources().getString(R.string.location_searching), Toast.LENGTH_LONG).show();
            
             } else {
               Toast.makeText(this, this.getResources().getString(R.string.unable_to_determine_location), Toast.LENGTH_LONG).show();
             }
             goSearch();
          }
          mLocMgr = null;
       }

    public void onLocationChanged(Location newLocation) {
        // Unregistering before the lookup means only the first fix is used.
        mLocMgr.removeUpdates(this);
        updateLocation(newLocation);
    }

    public void onProviderDisabled(String strProvider) {
        // Stops listening once the provider is turned off, so no further fixes arrive.
        mLocMgr.removeUpdates(this);
        mLocMgr = null;
        Toast.makeText(this, this.getResources().getString(R.string.unable_to_determine_location), Toast.LENGTH_LONG).show();
        handler.sendEmptyMessage(SEARCHALERTDLG_MSG);          
     }

    public void onProviderEnabled(String provider) {
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Created while the activity is being constructed, so handleMessage runs on that thread's
     * looper; search, video and location paths all post here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
 
            switch (msg.what) {
            case DISPLAY_ERROR:
                Toast.makeText(WeatherTabsActivity.this, WeatherTabsActivity.this.getResources().getString(R.string.cannot_display_location), Toast.LENGTH_LONG).show();
            	break;
            case SHOW_VIDEO_MSG:
            	// The resolved video URL becomes the player intent's action.
            	Intent iShowVideo = new Intent(mVideoResolver.getStringURL(),null,WeatherTabsActivity.this,twcVideoPlayer.class);
            	startActivity(iShowVideo);
            	break;
             	
            case NO_VIDEO_MSG:
            	Toast.makeText(WeatherTabsActivity.this, WeatherTabsActivity.this.getResources().getString(R.string.no_video), Toast.LENGTH_LONG).show();
            	break;
            case WAIT_FOR_LOCID:
            	// Result 0 is the location that onActivityResult narrowed the search to, or the
            	// single search result.
            	if(mSearch.getResult(0).getLocationId()!=null ) {
            		// Polls until result 0 has a non-empty location ID: while it is null or empty,
            		// LoadLocation is asked again and the check repeats every 3000 ms (3 s, 6 s,
            		// and so on); onDestroy removes any pending retry.
            		if(!mSearch.getResult(0).getLocationId().equals("")){
                        StringLocation prefLoc = new StringLocation();
                        prefLoc.setLocationID(mSearch.getResult(0).getLocationId());
                        prefLoc.setDisplayName(mSearch.getResult(0).getDisplayName());
                        prefLoc.setLatitude(mSearch.getResult(0).getLatitude());
                        prefLoc.setLongitude(mSearch.getResult(0).getLongitude());
                        // Stores the full location string, then re-reads it so mStrSearchSelected
                        // holds exactly what was saved before the activity finishes with result
                        // 102.
                        SaveCurrentLocation(prefLoc.getPreferencesString());
                        getCurrentLoc();
            			RelaunchTabsWindow(mStrSearchSelected);
            		}else {
            			// location ID not resolved yet, retry shortly
            			mSearch.getResult(0).LoadLocation();
            			handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
            		}
            	}else{
        			mSearch.getResult(0).LoadLocation();
        			handler.sendMessageDelayed(handler.obtainMessage(WAIT_FOR_LOCID), 3000);
            	}		
            	break;            	
            default:
            	break;
            }
        }
    };
        	
}
