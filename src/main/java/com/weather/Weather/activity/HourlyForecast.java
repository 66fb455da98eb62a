/*
 * Slides a forecast detail panel in from the right edge of the activity's main layout, fills its
 * list with either hourly rows or day/night rows for a location, and keeps a two-sided header in
 * step with the scrolled day part. The constructor inflates and sizes the panel and starts a
 * combined weather request. displayHourlyForecast attaches the panel, fills the list and slides
 * the tab indicator and pager left to expose it. The receiver's onFinished stores the narrative
 * and daily results and updates both adapters and the header on the UI thread.
 * hideHourlyForecastView and onBackPress slide everything back, detach the panel and stop
 * listening for location changes.
 */
package com.weather.Weather.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.viewpagerindicator.TabPageIndicator;
import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherConnection;
import com.weather.Weather.dag.ComboWeatherReceiver;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.dfpp.ads.TwcAdView;
import com.weather.Weather.util.FlagshipApplication;
import com.weather.Weather.view.DayNightListAdapter;
import com.weather.Weather.view.DummyView;
import com.weather.Weather.view.ForecastDetailListAdapter;
import com.weather.Weather.view.HorizontialListView;
import com.weather.Weather.view.SwipingDisabledViewPager;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.Weather.weatherconnections.NarrativeForecast;
import com.weather.dal.locations.LocationChange;
import com.weather.dal.locations.LocationChangeBroadcaster;
import com.weather.dal.locations.SavedLocationsSnapshot;
import com.weather.dal.locations.TwcLocation;
import com.weather.dal.util.ChangeBroadcaster;
import com.weather.dal.util.ExceptionUtil;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

/**
 * This class is used create and handle hourly forecast view.
 */

public class HourlyForecast implements AbsListView.OnScrollListener, ChangeBroadcaster.ChangeListener<LocationChange> {
    /**
     * Milliseconds used for the slide in and out, for the delay before the panel is detached after
     * a hide, and for the delay before the list selection is reset.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Upper bound for list positions in onScroll; replaced by the hourly adapter's count after
     * each successful response.
     */
    private int numberOfHours = 48;// default
    /**
     * Zero means not yet measured; calculateStatusHeight fills it once.
     */
    private int statusHeight = 0;
    private int windowWidth;
    /**
     * 92% of the display width, used both as the panel width and as the distance the pager and
     * indicator slide left.
     */
    private int hourlyForecastWidth;
    /**
     * Set by updateLocation; the next successful response scrolls the list back to the top and
     * clears it.
     */
    private boolean shouldResetListSelection;
    private static final String TAG = "HourlyForecast";
    private TabPageIndicator indicator;
    private SwipingDisabledViewPager pager;
    private RelativeLayout mainLayout;
    private SherlockFragmentActivity activity;
    private ForecastDetailListAdapter forecastDetailAdapter;
    private DayNightListAdapter dayNightListAdapter;
    /**
     * Looked up through the activity in fill, so it stays null until fill has run with the panel
     * attached.
     */
    ListView portraitListView;
    HorizontialListView landscapeListView;
    private boolean isVisible;
    private TwcAdView adView;
    private TwcLocation location;
    /**
     * Each instance keeps its own last fetched results and the header built by its constructor.
     */
    private NarrativeForecast narrativeForecastResult;
    private DailyForecast dailyForecastResult;
    private ViewHolderHourlyHeader hourlyHeader;
    private ViewGroup adParent;
    /**
     * Row chosen by the caller: 0 to 2 start the hourly list, and higher values map to day/night
     * row position - 3.
     */
    private int position = 0;
    private BaseWeatherFragment fragment;
    private SavedLocationsSnapshot snapshot;
    private ListView tenDayView;
    /**
     * Zero means the header has not yet been refreshed by a scroll since the panel was opened;
     * onBackPress sets it back to zero.
     */
    int count = 0;
    /**
     * Day part index the header showed at the last scroll; the header is refreshed only when this
     * changes.
     */
    private int lastItem = 0;
    /**
     * Bound to the looper of the thread that constructs this object; used for delayed detach and
     * selection reset.
     */
    private Handler handler = new Handler();
    Menu menu;
    /**
     * Full-size overlay kept above the banner ad; its gesture detector receives touches forwarded
     * from both list views.
     */
    DummyView gestureOverlayView;
    private View hourlyForecastView, hourlyHeaderView;
    /**
     * Constructs a new HourlyForecast.
     * @param activity the SherlockFragmentActivity
     * @param location the TwcLocation
     * @param fragment the owning fragment
     */
    public HourlyForecast(SherlockFragmentActivity activity,TwcLocation location,BaseWeatherFragment fragment) {
        this.fragment = fragment;
        this.activity = activity;
        this.location = location;
        // Both adapters are created once here, so the null checks on them further down always
        // pass.
        forecastDetailAdapter = new ForecastDetailListAdapter(FlagshipApplication.getRootContext());
        dayNightListAdapter = new DayNightListAdapter(FlagshipApplication.getRootContext());
        gestureOverlayView = new DummyView(activity);
		RelativeLayout.LayoutParams parm = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT );
		// The overlay fills the parent but stops above the banner ad, like the panel.
		parm.addRule(RelativeLayout.ABOVE, R.id.banner_ad_fragment);
		gestureOverlayView.setLayoutParams(parm);
		WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point(display.getWidth(), display.getHeight());
		// Integer percentage of the display width; for a 1080 px display, 1080 * 92 / 100 = 993
		// px.
		hourlyForecastWidth=(size.x*92)/100;
        // Inflated with no parent, so its layout parameters are set explicitly below.
        hourlyForecastView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.forecast_detail, null);
        hourlyHeaderView = hourlyForecastView.findViewById(R.id.forecast_detail_hourly_header);	
        hourlyHeader = new ViewHolderHourlyHeader(hourlyHeaderView);
        RelativeLayout.LayoutParams lays = new RelativeLayout.LayoutParams(
				hourlyForecastWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lays.addRule(RelativeLayout.ABOVE, R.id.banner_ad_fragment);
        // The panel hugs the right edge, so sliding the pager left by the same width uncovers it
        // exactly.
        lays.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hourlyForecastView.setLayoutParams(lays);
        // The request starts at construction, so data can already be present when the panel is
        // first shown.
        makeDataCalls();
    }

    /**
     * Display the Hourly Forecast view
     */
    @SuppressLint("NewApi")
	public void displayHourlyForecast(final int position,final TwcLocation location, ListView tenDay,boolean isHourly, TwcAdView adView ) {
    	this.position = position;
        this.location = location;
        tenDayView = tenDay;
        this.adView = adView;
        // These are looked up on every display; hideHourlyForecastView tests mainLayout for null,
        // so a hide before any display animates nothing.
        indicator = (TabPageIndicator) activity.findViewById(R.id.indicator);
        pager = (SwipingDisabledViewPager) activity.findViewById(R.id.pager);
        mainLayout = (RelativeLayout) activity.findViewById(R.id.mainLayout);
        mainLayout.setBackgroundResource(R.drawable.forecast_background);
        // The panel must be attached before fill, because fill finds the list through
        // activity.findViewById, which only sees attached views.
        addHourlyForecastView();
		fill(isHourly);
		// The indicator slides left by the panel width and stays there because fillAfter is true.
		// When it ends, touches on the ten-day list go first to the overlay's gesture detector and
		// then to the hourly list; the listener always returns true, so the ten-day list never
		// handles them itself, and any exception is swallowed.
		animateView(0, -hourlyForecastWidth, 0, 0,indicator,true, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
            	if(tenDayView!=null){
					tenDayView.setEnabled (true);		
					tenDayView.setOnTouchListener(new View.OnTouchListener() {
	                    public boolean onTouch(View v, MotionEvent event) {
	                        try{
		                        if(gestureOverlayView.getGestureDetector().onTouchEvent(event)){
									Log.i("DummyView","in 10 day listview  gesture onTouch is true");
		                        }
		                        else if(portraitListView.onTouchEvent(event)){
		                        	Log.i("DummyView","in portraitListView onTouch is true");
		                        }
		                        else{
		                        	Log.i("DummyView","in 10 day listview gesture onTouch is false");
		                        }
	                        }catch(Exception ex){}            
	                        return true;
	                    }
	                });
            	}
            }}, ANIMATION_DURATION);
		// The pager moves the same distance over the same time, but without a listener, so only
		// the indicator's end triggers follow-up work.
		animateView(0, -hourlyForecastWidth, 0, 0,pager,true, null, ANIMATION_DURATION);        
        isVisible = true;
        fragment.sendDisplayPageBeacon();
        }
    /**
     * Hide Hourly Forecast view with animation.
     */
    public void hideHourlyForecastView() {
        if(mainLayout!=null){
            mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
            // Reverse of the opening slide: from minus the panel width back to zero.
            animateView(-hourlyForecastWidth, 0, 0, 0,pager, true, null, ANIMATION_DURATION);
			// Only when the indicator has finished returning is the fragment told it is visible
			// again; detaching then waits another ANIMATION_DURATION, so the panel stays attached
			// for about 600 ms after the hide starts.
			animateView(-hourlyForecastWidth, 0, 0, 0,indicator, true, new Animation.AnimationListener() {
	            @Override
	            public void onAnimationStart(Animation animation) {}
	            @Override
	            public void onAnimationRepeat(Animation animation) {}
	            public void onAnimationEnd(Animation animation) {
	            	fragment.updateOnVisible();
	                // If the panel is reopened before this runs, addHourlyForecastView cancels it
	                // and detaches at once.
	                handler.postDelayed(removeHourlyForecastView, ANIMATION_DURATION);
	            }}, ANIMATION_DURATION);
        }
        isVisible = false;
        fragment.sendDisplayPageBeacon();
    }
    /**
     * Returns true if hourly forecast view is visible.
     */
    public boolean isVisible() {
        return isVisible;
    }
    
    /**
     * To add hourly forecast view.
     */
	private void addHourlyForecastView(){
		int tries =0;
		// A removal still pending from an earlier hide is cancelled and done at once, so the
		// view is detached before it is added again.
		handler.removeCallbacks(removeHourlyForecastView);
		if (hourlyForecastView.getParent() != null) removeHourlyForecastView.run();
		// This waits at most 10 × 50 ms = 500 ms for the view to be detached. If the view is
		// still attached after that, nothing is added and the old attachment stays.
		while (hourlyForecastView.getParent() != null && tries++<10) {
		try {
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		  }
	// Both views are inserted at index 0, so they draw beneath the pager and indicator, and the
	// overlay ends up below the panel because it is inserted last.
	if(hourlyForecastView.getParent() == null){			
	    mainLayout.addView(hourlyForecastView, 0);
		mainLayout.addView(gestureOverlayView, 0);
	    // Up navigation is enabled only while the panel is attached; each path that detaches it
	    // disables it again.
	    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	}

    /**
     * Detaches the panel and overlay together; it runs directly from addHourlyForecastView or is
     * posted after a hide.
     */
    private Runnable removeHourlyForecastView = new Runnable() {
        @Override
        public void run() {
            mainLayout.removeView(hourlyForecastView);
    		mainLayout.removeView(gestureOverlayView);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    };
    
    /**
     * Fetches the forecast data.
     */
    public void makeDataCalls() {
        // Five weather types are requested in one combined call, and the reply arrives in
        // ForecastComboWeatherReceiver.onFinished.
        EnumSet<WeatherType> weatherSet = EnumSet.of(WeatherType.CurrentConditions, WeatherType.DailyForecast,WeatherType.NarrativeForecast, WeatherType.HourlyForecast, WeatherType.SunriseSunset);
        ForecastComboWeatherReceiver comboWeatherReceiver = new ForecastComboWeatherReceiver(weatherSet);
        // A new receiver and connection are made on every call, so several requests can be in
        // flight and each successful one overwrites the shared results when it finishes.
        ComboWeatherConnection comboWeatherConnection = new ComboWeatherConnection(comboWeatherReceiver);
        // Uses the location field as it is now, which is why updateLocation and onChange assign it
        // before calling this.
        comboWeatherConnection.request(location, null, false);
    }
    
    /**
     * Set the data in Forecast views.
     */
    public void fill(boolean isHourlyView) {
    	// The request does not block; the list is filled with whatever the adapters already hold
    	// and refreshes when the reply arrives.
    	if(dailyForecastResult==null || narrativeForecastResult==null)
    		makeDataCalls();
    	
    	 // The header consumes every touch so it does not fall through to the views beneath it.
    	 hourlyHeaderView.setOnTouchListener(new View.OnTouchListener() {
			 public boolean onTouch(View v, MotionEvent event) {
			 return true;// do nothing
			 }});
    	
    	portraitListView = (ListView) activity.findViewById(R.id.forecast_detail_adapter_view);
    	// Registered on every fill and removed only in onBackPress.
    	LocationChangeBroadcaster.get().addListener(this);
        // Only the hourly mode sets this object as the scroll listener, because onScroll reads the
        // hourly adapter.
        if(isHourlyView){
        	hourlyForecastView.setBackgroundColor(activity.getResources().getColor(R.color.hourly_day));
            portraitListView.setOnScrollListener(this);
        	portraitListView.setAdapter(forecastDetailAdapter);

        }else{
        	hourlyForecastView.setBackgroundColor( activity.getResources().getColor(R.color.forecast_day_night_background));
        	portraitListView.setAdapter(dayNightListAdapter);

        }
		// Touches go to the overlay's gesture detector first; when it consumes one, the list does
		// not scroll, and otherwise returning false lets the list handle it normally.
		portraitListView.setOnTouchListener(new View.OnTouchListener() {
             public boolean onTouch(View v, MotionEvent event) {
            	 Log.i("DummyView","in portraitListview onTouch");
            	 if(gestureOverlayView.getGestureDetector().onTouchEvent(event)){
						Log.i("DummyView","in portraitListview gesture onTouch is true");
						return true;
		  	     }
                else{
                	Log.i("DummyView","in portraitListview gesture onTouch is false");
                	return false;
                }
             }
         });

        // Positions 0 to 2 show the header and start the hourly list at a computed row, while
        // higher positions hide it and select a day/night row, so position 5 selects row 2.
        if(forecastDetailAdapter!=null && position<=2){
            hourlyHeaderView.setVisibility(View.VISIBLE);
            portraitListView.setSelection(getInitialHourlyPositon(position));
        }

        if(dayNightListAdapter!=null && position>2){
            hourlyHeaderView.setVisibility(View.GONE);
            portraitListView.setSelection(position-3);
        }
    }


    /**
     * Returns the first hour after the first night block, or 0 for the first two positions.
     */
    private final  int getInitialHourlyPositon(int position){
        // Positions 0 and 1 give row 0. Position 2 gives the first daytime row after the first run
        // of night rows: for night flags [false, true, true, false] the night run starts at 1 and
        // the result is 3. If there are no flags, no night rows, or no day row after the night
        // run, the result stays 0.
        int selPos = 0;
    	if(position<=1){
    		selPos = 0;
    	}
    	else{
            boolean foundFirstNight = false;
            boolean[] isNightTime = forecastDetailAdapter.getNightTimes();

            if(isNightTime!=null){
                int len = isNightTime.length;
                for(int i=0;i<len;i++){
                    if(isNightTime[i] && !foundFirstNight){
                        foundFirstNight = true;
                    }

                    if(!isNightTime[i] && foundFirstNight){
                        selPos = i;
                        break;
                    }
                }
            }
    	}
    	return  selPos;
    }
    /**
     * Implements the animation.
     */
	private void animateView(int fromX, int toX,int fromY, int toY,View viewToAnimate, boolean fillAfter,Animation.AnimationListener listener,int duration) {
		// Offsets are in pixels relative to the view's own position, and fillAfter keeps the view
		// drawn at the end offset. A duration of 0, as used by onBackPress, makes the move take
		// effect at once.
		TranslateAnimation ta = new TranslateAnimation(fromX, toX, fromY,toY);
		ta.setDuration(duration);
		if(listener!=null) ta.setAnimationListener(listener);
		ta.setFillAfter(fillAfter);
		ta.setInterpolator(new AccelerateInterpolator(1.0f));
		viewToAnimate.startAnimation(ta);
    }

    /**
     * Measures once. The visible frame's top is taken as the status bar height, and a measured top
     * of 0 leaves it to be measured again on the next call.
     */
    private void calculateStatusHeight(){
    	if(statusHeight==0){
            Rect rectgle= new Rect();
            Window window= activity.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
            windowWidth=window.getDecorView().getWidth();
            statusHeight= rectgle.top;
           }

    }

    /*
     * Updates the hourly header when the visible day part changes
     */
    public void onScroll(AbsListView view, int firstVisItem, int visibleItemCount, int totalItemCount) {
       // Header updates need the narrative result, so scrolls that happen before the first
       // successful reply only log.
       if(hourlyForecastView!=null){
       int lastVisibleItem = portraitListView.getLastVisiblePosition();
       final int firstVisibleItem = firstVisItem;
       if(narrativeForecastResult !=null){
           int first = forecastDetailAdapter.getDayPart(firstVisibleItem);
           int firstHour = forecastDetailAdapter.getFirstHours(firstVisibleItem);
           boolean isNightF = false;
           // isNightF is read only when both ends of the visible range lie inside numberOfHours;
           // otherwise it stays false and the header uses day colours.
           if(firstVisibleItem>=0 && lastVisibleItem<numberOfHours){
        	   isNightF = forecastDetailAdapter.getIsNight(firstVisibleItem);
           }

           if(lastVisibleItem>=0 && lastVisibleItem<numberOfHours){
        	   forecastDetailAdapter.getIsNight(lastVisibleItem);
           }

           // The first scroll after opening always refreshes the header, because onBackPress
           // leaves lastItem at -1 and count at 0. On that call setData can run twice when the day
           // part also differs from lastItem.
           if(count==0){
        	  hourlyHeader.setData(firstHour, first, narrativeForecastResult, dailyForecastResult, isNightF);
        	  count=1;
           }
           // Each setData flips the header's view switcher, so refreshing only on a change of day
           // part keeps it from flipping on every scroll step.
           if(first!=lastItem){
        	   hourlyHeader.setData(firstHour, first, narrativeForecastResult, dailyForecastResult, isNightF);
           }
           lastItem = first;
         }
       else{
        Log.i(TAG,"narrativeForecastResult scroll:"+ narrativeForecastResult);
      }
       }
    }

    /**
     * Required by OnScrollListener; the scroll state is not used.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * To close the hourly forecast view.
     */
	public void onBackPress(boolean onOrientationChange) {
    	// Uses tenDayView and the activity views, so it expects displayHourlyForecast to have run
    	// first.
    	if(hourlyForecastView!=null){
    		// On an orientation change the slide back takes zero time and the views are removed at
    		// once rather than posted.
    		if(onOrientationChange){
	            mainLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent_background));
	            animateView(-hourlyForecastWidth, 0, 0, 0,pager, true, null, 0);
				animateView(-hourlyForecastWidth, 0, 0, 0,indicator, true, null, 0);
    			isVisible = false;	
    			mainLayout.removeView(hourlyForecastView);
    			mainLayout.removeView(gestureOverlayView);
	            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    		}
    		else{
    			hideHourlyForecastView();
    		}
			tenDayView.setEnabled (true);
	        // Clears the forwarding listener that the opening animation installed on the ten-day
	        // list.
	        tenDayView.setOnTouchListener(null);
	        TabPageIndicator tabIndicator = (TabPageIndicator)activity.findViewById(R.id.indicator);
	        if(tabIndicator!=null){
	        	tabIndicator.setEnabled(true);
	        }
			SwipingDisabledViewPager viewPager = (SwipingDisabledViewPager) activity.findViewById(R.id.pager);
			viewPager.setEnabled(true);
			viewPager.setPagingEnabled(true);
	   		// Together these make the next scroll after a reopen refresh the header.
	   		count=0;
	   		lastItem = -1;
			LocationChangeBroadcaster.get().removeListener(this);
    	}
	}
    public void updateLocation(TwcLocation location){
        // The flag makes the next successful reply also scroll the list to the top.
        this.location = location;
        shouldResetListSelection = true;
        makeDataCalls();
    }

    public void onChange(LocationChange change) {
        // Takes the snapshot's current location and refetches, but unlike updateLocation it leaves
        // the list selection as it is.
        snapshot = change.getSnapshot();
        TwcLocation location = snapshot.getCurrentLocation();
        this.location = location;
        makeDataCalls();
    }

    /**
     * ForecastComboWeatherReceiver
     */
    private class ForecastComboWeatherReceiver extends ComboWeatherReceiver {
        public ForecastComboWeatherReceiver(Set<WeatherType> weatherSet) {
            super(weatherSet);
        }
        /**
         * On error only the first error is logged; earlier results and adapter contents stay as
         * they were.
         */
        public void onFinished(ComboWeatherResponse response) {
        	if (!response.hasErrors()) {
                final ComboWeatherResponse comboResponse = response;
                // Results and adapter updates are applied on the UI thread, where onScroll and
                // fill read them.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Log.i(TAG,"ForecastComboWeatherReceiver dataupdate!");                     
                        narrativeForecastResult = (NarrativeForecast)comboResponse.getResponse(WeatherType.NarrativeForecast);
                        dailyForecastResult = (DailyForecast)comboResponse.getResponse(WeatherType.DailyForecast);
                        if(forecastDetailAdapter!=null){
                            Log.i(TAG,"ForecastComboWeatherReceiver dataupdate!");
                            forecastDetailAdapter.dataUpdated(comboResponse);
                            // The header is set for the same starting row that fill selects, using
                            // the newly loaded night flags.
                            numberOfHours = forecastDetailAdapter.getCount();
                            int hourlyPosition = getInitialHourlyPositon(position);
                            int first = forecastDetailAdapter.getDayPart(hourlyPosition);
                            int firstHour = forecastDetailAdapter.getFirstHours(hourlyPosition);
                            boolean isNightF = forecastDetailAdapter.getIsNight(hourlyPosition);
                            hourlyHeader.setData(firstHour, first, narrativeForecastResult, dailyForecastResult, isNightF);

                        }

                        if(dayNightListAdapter!=null) dayNightListAdapter.dataUpdated(comboResponse);

                    }
                });

            // This check runs on the callback's thread, outside the UI runnable. The flag is
            // cleared right away, so only one reply resets the list, and the reset is posted
            // ANIMATION_DURATION later.
            if(shouldResetListSelection){
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if(portraitListView!=null){
                            position = 0;
                            portraitListView.setSelection(0);
                        }
                        }
                    },ANIMATION_DURATION);

                shouldResetListSelection = false;
            }
        	}
        	else{
                ExceptionUtil.logExceptionError(TAG,"onFinished(): ",response.getFirstError());
        		Log.i(TAG,"onerror");
        	}
        }
    }

    /**
     * Holds two sets of three text views, one per ViewSwitcher child; setData fills both so
     * whichever child is shown carries current text.
     */
    private static final class ViewHolderHourlyHeader{
        private final TextView txtDayDate;
        private final TextView txtWeatherDetail;
        private final TextView txtDay;
        private final TextView txtDayDate_one;
        private final TextView txtWeatherDetail_one;
        private final TextView txtDay_one;
		private final ViewSwitcher viewSwitcher;
		private final LinearLayout ll1;
		private final LinearLayout ll2;
		private final LinearLayout forcastHeader;
		private final LinearLayout llMain;


        ViewHolderHourlyHeader(View view){
			txtDayDate = (TextView) view.findViewById(R.id.txt_fortyeight_day_date);
			txtWeatherDetail = (TextView) view.findViewById(R.id.txt_fortyeight_weather_detail);
			txtDay = (TextView) view.findViewById(R.id.txt_fortyeight_date);

			txtDayDate_one = (TextView) view.findViewById(R.id.txt_fortyeight_day_date_one);
			txtWeatherDetail_one = (TextView) view.findViewById(R.id.txt_fortyeight_weather_detail_one);
			txtDay_one = (TextView) view.findViewById(R.id.txt_fortyeight_date_one);

			viewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);
			ll1 = (LinearLayout) view.findViewById(R.id.ll1);
			ll2 = (LinearLayout) view.findViewById(R.id.ll2);
			forcastHeader = (LinearLayout) view.findViewById(R.id.forecast_detail_hourly_header);
			llMain = (LinearLayout) view.findViewById(R.id.ll_main);

		}

        /**
         * datePosition indexes the daily forecast and position indexes the narrative day parts.
         * Each call flips the switcher to its other child with a 100 ms fade-in.
         */
        public void setData(int datePosition,int position,NarrativeForecast narrativeForecast,DailyForecast dailyForecast,boolean isNight) {

			Animation animIn = AnimationUtils.loadAnimation(FlagshipApplication.getRootContext(), android.R.anim.fade_in);
			animIn.setFillAfter(true);
			animIn.setInterpolator(new DecelerateInterpolator());
			if (viewSwitcher.getDisplayedChild() == 0) {

				Log.i(TAG, "reached 0");
				animIn.setInterpolator(new DecelerateInterpolator());
				animIn.setDuration(100);
				viewSwitcher.setInAnimation(animIn);
				viewSwitcher.showNext();

			} else {

				Log.i(TAG, "reached non 0");
				animIn.setInterpolator(new AccelerateInterpolator());
				animIn.setDuration(100);
				viewSwitcher.setInAnimation(animIn);
				viewSwitcher.showPrevious();

			}
			// Night rows get the night colour on all three layouts; otherwise they are set to 0,
			// which is fully transparent.
			if (isNight) {
				int color = FlagshipApplication.getRootContext().getResources().getColor(R.color.hourly_night);
				llMain.setBackgroundColor(color);
				ll2.setBackgroundColor(color);
				ll1.setBackgroundColor(color);

			} else {
				llMain.setBackgroundColor(0);
				ll2.setBackgroundColor(0);
				ll1.setBackgroundColor(0);
			}

			// The date text is updated only when daily data is present, and shows the day of
			// month.
			if(dailyForecast!=null){
                DailyForecast.Field field = dailyForecast.get(datePosition);
                if (txtDay != null)
                    txtDay.setText(field.getDate().getDayOfMonth());
                if (txtDay_one != null)
                    txtDay_one.setText(field.getDate().getDayOfMonth());
            }

            // The day part name is upper-cased with the device's default locale, and both switcher
            // sides get the same text.
            if(narrativeForecast !=null){
                txtDayDate.setText(narrativeForecast.getDayPart(position).toUpperCase(Locale.getDefault()));
                txtWeatherDetail.setText(narrativeForecast.getPhrase(position));
                txtDayDate_one.setText(narrativeForecast.getDayPart(position).toUpperCase(Locale.getDefault()));
                txtWeatherDetail_one.setText(narrativeForecast.getPhrase(position));
            }
            else{
                Log.i(TAG,"narrativeForecast is null in ViewHolderHourlyHeader setData");
            }


        }
    }

}
