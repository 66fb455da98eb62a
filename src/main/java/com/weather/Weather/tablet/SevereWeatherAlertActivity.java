/*
 * Shows the weather alerts for the current location on tablets: a list of alert headlines, the
 * full text of the checked alert, and optional map, video and safety links. onCreate requires the
 * SavedLocation extra placed by getIntent, then sets up the layout, title and ad. onResume loads
 * current weather for the location manager's current location. It finishes the page when there are
 * no alerts, or otherwise passes the data to setWeatherAlertsData, which also receives bus events
 * between onResume and onPause. setWeatherAlertsData stores the alert list in
 * mSevereWeatherAlerts, which updateUI, setContent and the phenomena-code checks all read, so it
 * must run before them. The checked row survives recreation through the saved-state bundle and the
 * selected field.
 */
package com.weather.Weather.tablet;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.debug.hv.ViewServer;
import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.app.FlagshipApplication;
import com.weather.Weather.app.ObveFenBaseActivity;
import com.weather.Weather.map.MapsUtil;
import com.weather.ads2.ui.AdHolder;
import com.weather.ads2.ui.DfpAd;
import com.weather.commons.facade.CurrentWeatherFacade;
import com.weather.commons.facade.WeatherAlert;
import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.DataAccessLayer;
import com.weather.dal2.locations.SavedLocation;
import com.weather.Weather.facade.WeatherDataManager;
import com.weather.util.TwcPreconditions;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.device.LocaleUtil;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Severe Weather Alerts page for tablets.
 **/
public final class SevereWeatherAlertActivity extends ObveFenBaseActivity {

	private static final String TAG = "SevereWeatherAlertActivity";

	/**
	 * Alert list from the last data received; the phenomena-code checks and setContent read it, so
	 * it must be assigned before either runs.
	 */
	private List<WeatherAlert> mSevereWeatherAlerts;

	private static final String LOCATION_KEY = "location";

	private static final String SELECTED = "SELECTED";
	/**
	 * Index of the checked alert row: restored from saved state in onCreate, updated on each row
	 * click, and reapplied by updateUI after every data refresh.
	 */
	private int selected;

	/**
	 * Builds the launch intent carrying the location as a serializable extra, which onCreate
	 * insists on; FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity context.
	 */
	public static Intent getIntent(final Context context, final SavedLocation twxLocation) {
		Intent intent = new Intent(context, SevereWeatherAlertActivity.class);
		Bundle b = new Bundle();
		b.putSerializable(LOCATION_KEY, twxLocation);
		intent.putExtras(b);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}


	/**
	 * Ad for this page; its lifecycle is driven from onCreate (init), onResume (resume), onPause
	 * (pause) and onDestroy (destroy).
	 */
	private final DfpAd dfpAd = DfpAd.builder().build();
	private final AdHolder adHolder = new AdHolder(dfpAd);

	private ImageView weatherReady;
	private ImageView redCross;

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without saved state the first alert, index 0, is checked.
		selected = savedInstanceState != null ? savedInstanceState
				.getInt(SELECTED) : 0;
		if (AbstractTwcApplication.isBuildServerDebug()) {
			ViewServer.get(this).addWindow(this);
		}
		setContentView(R.layout.severe_weather_alert_tablet);
		weatherReady = (ImageView) findViewById(R.id.weather_ready_logo);
		redCross = (ImageView) findViewById(R.id.redcross_logo);
		// Must run after weatherReady and redCross are found, since it attaches click listeners to
		// both.
		setupRedCrossWeatherReadyLinks();

		Bundle b = getIntent().getExtras();
		// A missing bundle or location means the activity was not started through getIntent, so
		// creation stops with an exception rather than showing an untitled page.
		if (b == null) {
			throw new IllegalStateException("SevereWeatherAlertActivity Missing extra: " + LOCATION_KEY);
		}
		SavedLocation location = (SavedLocation) b.getSerializable(LOCATION_KEY);
		if (location == null) {
			throw new IllegalStateException("SevereWeatherAlertActivity Null location");
		}
		String locationName = location.getPresentationName();
		LogUtil.i(TAG, LoggingMetaTags.TWC_UI, "locationName:" + locationName);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
			// This title is provisional: onResume replaces it with the name of the location
			// manager's current location.
			actionBar.setTitle(locationName);
		}

		adHolder.init("weather.severe");

		// The page beacon fires here only on a fresh start; later returns from the background send
		// it from onResume through pauseFlag.
		if (savedInstanceState == null) {
			sendDisplayPageBeacon();
		} else {
			// recreated page: record the current orientation
			int orient = this.getResources().getConfiguration().orientation;
			FlagshipApplication.compareAndSetOrientation(orient);
		}


	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean valueToReturn;
		switch (item.getItemId()) {

			// The up button simply closes this page.
			case android.R.id.home:
				finish();
				valueToReturn = true;
				break;
			default:
				valueToReturn = super.onOptionsItemSelected(item);
				break;
		}

		return valueToReturn;
	}

	private void setupRedCrossWeatherReadyLinks() {

		weatherReady.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW);
				// The alerts are checked at click time, so the link follows the latest data: a
				// hurricane code opens the hurricane safety page, anything else the general
				// severe-weather page.
				if (hasHurricanePhenomenaCode()) {
					browserIntent.setData(Uri.parse("http://www.skyreport.example/safety/hurricanes"));
				} else {
					browserIntent.setData(Uri.parse("http://www.skyreport.example/safety/severe"));
				}
				startActivity(browserIntent);
			}
		});

		redCross.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://redcross.org/mobile/"));
				startActivity(browserIntent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		adHolder.destroy();
		super.onDestroy();
	}

	/**
	 * Set in onPause and cleared in onResume, so onResume sends the page beacon only when
	 * returning from a pause, not on the resume right after onCreate, which already sent it.
	 */
	private boolean pauseFlag;

	/**
	 * Shows the alerts of the current location, or closes the page when there are none.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Registered before the data check, and onPause undoes it, so registration and
		// unregistration stay paired even when finish() is called below.
		DataAccessLayer.BUS.register(this);

		// Alerts come from the location manager's current location, not from the location passed
		// in the intent.
		LocationManager locationManager = ((FlagshipApplication) getApplication()).weatherDataManager.locationManager;
		SavedLocation retrievedLocation = locationManager.getCurrentLocation();

		WeatherDataManager wd = ((FlagshipApplication) getApplication()).weatherDataManager;
		CurrentWeatherFacade cw = wd.getCurrentWeatherFacade(retrievedLocation);

		// A missing facade, a missing alerts facade or an empty alert list each close the page, so
		// an empty list is not shown.
		if (cw == null || cw.weatherAlertsFacade == null || cw.weatherAlertsFacade.alertsList.isEmpty()) {
			finish();
		} else {

			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.setDisplayShowTitleEnabled(true);
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setTitle(retrievedLocation.getPresentationName());
			}

			setWeatherAlertsData(cw);
			adHolder.resume();

			if (pauseFlag) {
				sendDisplayPageBeacon();
			}
			this.pauseFlag = false;

		}

	}

	@Override
	public void onPause() {

		adHolder.pause();

		// The catch covers the bus rejecting the unregistration of an object it does not hold, so
		// that case does not crash the pause.
		try {
			DataAccessLayer.BUS.unregister(this);
		} catch (IllegalArgumentException unregisteredExc) {
			// not registered; ignore
		}
		pauseFlag = true;

		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		ListView lv = (ListView) findViewById(R.id.swa_list);
		// getCheckedItemPosition gives ListView.INVALID_POSITION (-1) when no row is checked;
		// setContent later turns that into default_position.
		outState.putInt(SELECTED, lv.getCheckedItemPosition());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Category codes handed to MapsUtil to choose which map screen the map link opens.
	 */
	public static final int TROPICAL_ALERTS = 1;
	public static final int SEVERE_STORMS_ALERTS = 2;
	public static final int FLOOD_ALERTS = 3;
	public static final int WINTER_ALERTS = 4;
	public static final int MARINE_ALERTS = 5;
	public static final int OTHER_ALERTS = 6;

	/**
	 * Row that setContent shows when the requested position is outside the list.
	 */
	private int default_position = 0;

	/**
	 * Called from onResume and as a bus subscriber, possibly off the main thread, so the list
	 * rebuild is posted to the UI thread. A null facade or alerts facade changes only the logo
	 * visibility.
	 */
	@Subscribe
	public void setWeatherAlertsData(@Nullable final CurrentWeatherFacade cwf) {
		// Logo visibility follows LocaleUtil.isDeviceInUS() on every data update.
		setRedCrossWeatherReadyVisible(LocaleUtil.isDeviceInUS());
		if (cwf != null && cwf.weatherAlertsFacade != null) {
			mSevereWeatherAlerts = cwf.weatherAlertsFacade.alertsList;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateUI(cwf.weatherAlertsFacade.alertsList);
				}
			});
		}
	}

	public void setRedCrossWeatherReadyVisible(final boolean flag) {
		weatherReady.setVisibility(flag ? View.VISIBLE : View.GONE);
		redCross.setVisibility(flag ? View.VISIBLE : View.GONE);

	}

	/**
	 * Reads the hurricane code array from resources on each call and matches it against the alerts
	 * with no severity limit.
	 */
	private boolean hasHurricanePhenomenaCode() {
		List<String> arrayList = new ArrayList<>(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.hurricane_phenomena_codes)));
		return fieldsContainPhenomenaCode(arrayList);
	}

    /**
     * A flash flood warning counts only when its severity is 1 or lower; the single code comes
     * from a string resource.
     */
    private boolean showMapLinkForFlood() {

        List<String> arrayList = new ArrayList<>();
        arrayList.add(getString(R.string.flash_flood_warning));
        return fieldsContainPhenomenaCode(arrayList, 1);
    }

	private boolean showMapLinkForRadarAndSevereTStorm() {

		List<String> arrayList = new ArrayList<>(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.codes_for_radar_and_severe_t_storm)));

		return fieldsContainPhenomenaCode(arrayList, 1);

	}

	/**
	 * @return true if an alert has a winter code with severity 1
	 */
	private boolean showMapLinkForRadarAndWinter() {

		List<String> arrayList = new ArrayList<>(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.codes_for_radar_and_winter)));
		return fieldsContainPhenomenaCode(arrayList, 1);
	}

	/**
	 * @return true if an alert has a tropical code
	 */
	private boolean showMapLinkForRadarAndTropical() {

		List<String> arrayList = new ArrayList<>(Arrays.asList(getApplicationContext().getResources().getStringArray(R.array.codes_for_radar_and_tropical)));

		return fieldsContainPhenomenaCode(arrayList);
	}

	/**
	 * Matches on code alone: a limit of 0 turns off the severity test.
	 */
	private boolean fieldsContainPhenomenaCode(final List<String> arrayList) {
		return fieldsContainPhenomenaCode(arrayList, 0);
	}

	/**
	 * Check the alerts against an arrayList of codes and a maximum severity.
	 * Many of the checks we need to do are simply for any code that is in a
	 * list. We pass in 0 for the limit in such cases.
	 * 
	 * @param arrayList
	 *            the phenomena codes to look for
	 * @param maxAllowedSeverity
	 *            1 means element of given list with severity 1. 0 means
	 *            anything in list, regardless of severity
	 * @return true if any alert matches
	 */

	private boolean fieldsContainPhenomenaCode(@Nullable final List<String> arrayList, final int maxAllowedSeverity) {
		// A null or empty code list never matches.
		if (arrayList == null || arrayList.isEmpty()) {
			return false;
		}
		// Stops at the first alert that passes. It iterates mSevereWeatherAlerts, so
		// setWeatherAlertsData must have stored a list first.
		for (WeatherAlert wa : mSevereWeatherAlerts) {
			// the alert's code is in the list and, if a limit is given, its
			// severity does not exceed it

			if (arrayList.contains(wa.getPhenomenaCode())) {
				// Example: with limit 1, a matching alert of severity 1 returns true but one of
				// severity 2 is skipped; with limit 0, both return true.
				if (maxAllowedSeverity <= 0 || wa.getSeverity() <= maxAllowedSeverity) {
				return true;
            }
			}
		}
		return false;
	}

	/**
	 * Picks at most one map link, in priority order: tropical, then winter, flood and severe
	 * thunderstorm. Alerts with both a tropical and a winter code therefore get the tropical map.
	 * Only the tropical case also shows the video link.
	 */
	private void showMapLinks() {

		Intent mapChainIntent = null;
		Intent videoChainIntent = null;

		ImageView mapLink = (ImageView) findViewById(R.id.map_link);
		if (showMapLinkForRadarAndTropical()) {
			videoChainIntent = new Intent(Intent.ACTION_VIEW);

			String url_str = "http://www.skyreport.example/tropicalupdate";

			videoChainIntent.setData(Uri.parse(url_str));

			mapChainIntent = MapsUtil.getHurricaneCentralIntent(this, TROPICAL_ALERTS);
			// Only the icon depends on native maps API support; the intent is the same either way.
			if (UIUtil.isSupportedNativeMapsAPIAvailable()) {
				mapLink.setImageResource(R.drawable.hurricane_central);
			} else {
				mapLink.setImageResource(R.drawable.radar_map_icon);
			}
		} else if (showMapLinkForRadarAndWinter()) {
			mapChainIntent = MapsUtil.getMapLaunchIntent(this, WINTER_ALERTS);

		} else if (showMapLinkForFlood()) {
			mapChainIntent = MapsUtil.getMapLaunchIntent(this, FLOOD_ALERTS);

		} else if (showMapLinkForRadarAndSevereTStorm()) {
			mapChainIntent = MapsUtil.getMapLaunchIntent(this, SEVERE_STORMS_ALERTS);
		}

		// still null? no link at all
		if (mapChainIntent == null) {
			mapLink.setVisibility(View.GONE);
		} else {
			final Intent intent = mapChainIntent;
			// The alert_links container is only ever made visible here; this method does not hide
			// it again.
			findViewById(R.id.alert_links).setVisibility(View.VISIBLE);

			mapLink.setVisibility(View.VISIBLE);
			mapLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					startActivity(intent);
				}
			});
		}

		View videoLink = findViewById(R.id.video_link);
		if (videoChainIntent != null) {
			final Intent va = videoChainIntent;
			videoLink.setVisibility(View.VISIBLE);

			videoLink.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// When no app can handle the video intent, a dialog is shown instead of
					// letting ActivityNotFoundException escape.
					try {
						startActivity(va);
					} catch (ActivityNotFoundException ac) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								SevereWeatherAlertActivity.this);
						builder.setTitle("No Video Player available!")
								.setMessage("Please install a video player!")
								.create().show();
					}

				}
			});
		} else {
			videoLink.setVisibility(View.GONE);
		}

	}

	/**
	 * Each refresh builds a new adapter from the given list, re-evaluates the map and video links
	 * and re-checks the selected row, so the selection survives data updates while its index stays
	 * in range.
	 */
	private void updateUI(final List<WeatherAlert> weatherAlerts) {
		final ListView listView = (ListView) findViewById(R.id.swa_list);
		ListAdapter adapter = new AlertsAdapter(this, listView, weatherAlerts);

		listView.setAdapter(adapter);
        // A row click shows that alert's text and stores its index in selected for the next
        // refresh.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setContent(listView, position);
                selected = position;
            }
        });

		showMapLinks();
		listView.invalidate();

		// select the appropriate list item
		setContent(listView, selected);
	}

	/**
	 * SimpleAdapter that binds each alert's description and until text to a row, then recolors the
	 * row by severity and by whether it is the list's checked row.
	 */
	private static class AlertsAdapter extends SimpleAdapter {
		private static final String DESCRIPTION = "Description";
		private static final String UNTIL = "Until";

		private final Context context;
		private final List<WeatherAlert> alerts;
		private final ListView listView;

		private final int white;
		private final int black;
		private final int alertDescColor;


		/**
		 * Both the superclass and the context field get the application context; the colors are
		 * read once here and reused for every row.
		 */
		private AlertsAdapter(final Context context, ListView listView, final List<WeatherAlert> alerts) {
			super(context.getApplicationContext(), createMapping(alerts), R.layout.list_item_alert_headline,
					new String[] {DESCRIPTION, UNTIL},
					new int[] {R.id.tv_alert_description, R.id.tv_alert_until});
			this.context = context.getApplicationContext();
			this.alerts = alerts;
			this.listView = listView;

			this.white = context.getResources().getColor(android.R.color.white);
			this.black = context.getResources().getColor(android.R.color.black);
			this.alertDescColor = context.getResources().getColor(R.color.alert_description_color);
		}

		/**
		 * @return A list of maps, each containing the {@link #DESCRIPTION} and {@link #UNTIL} values for the weatherAlert.
		 */
		private static List<? extends Map<String, ?>> createMapping(final List<WeatherAlert> alerts) {
			final List<Map<String, String>> list = new ArrayList<>();
			for (WeatherAlert alert : alerts) {
				Map<String, String> map = new HashMap<>();
				map.put(DESCRIPTION, alert.getDescription());
				// UNTIL holds the part of the headline from its first "until " onward, or an empty
				// string.
				map.put(UNTIL, getUntilString(alert.getHeadline()));
				list.add(map);
			}
			return list;
		}

		@Override
		public View getView(final int position, @Nullable View convertView, final ViewGroup parent) {
			View view = super.getView(position, convertView, parent);

			// The side strip always shows the severity color; the whole row takes that color only
			// when it is checked.
			int color = getColor(context, alerts.get(position).getSeverity());
			view.findViewById(R.id.side).setBackgroundColor(color);
			// The checked row gets a severity-colored background with white text; other rows get a
			// white background, the alert description color and black text.
			if (position == this.listView.getCheckedItemPosition()) {
				view.setBackgroundColor(color);
				((TextView)view.findViewById(R.id.tv_alert_description)).setTextColor(white);
				((TextView)view.findViewById(R.id.tv_alert_until)).setTextColor(white);
			} else {
				view.setBackgroundColor(white);
				((TextView)view.findViewById(R.id.tv_alert_description)).setTextColor(alertDescColor);
				((TextView)view.findViewById(R.id.tv_alert_until)).setTextColor(black);
			}
			return view;
		}

		private static int getColor(final Context context, final int severity) {
			// Severity 1 maps to red; every other severity, including 0 and values above 1, maps
			// to orange.
			return (severity == 1) ? context.getResources().getColor(R.color.severe_ticker_red) :
					context.getResources().getColor(R.color.severe_ticker_orange);
		}
	}

	private void setContent(final ListView listView, final int position) {
		// A null or empty list does nothing, so the message view keeps its previous text.
		if (listView != null && listView.getCount() > 0) {
			// fall back to the default item when the position is outside the list
			int shownPosition = (position >= 0 && position < listView.getCount()) ? position : default_position;
			TextView alertMessage = (TextView) findViewById(R.id.tv_alert_message);
			// Indexes mSevereWeatherAlerts with a list-view position, which assumes the adapter
			// was built from that same list, as updateUI does.
			alertMessage.setText(formatAlert(shownPosition, mSevereWeatherAlerts));
			listView.setItemChecked(shownPosition, true);
		}
	}

	/**
	 * Builds the detail text from the until part of the headline, the area name, the headline, and
	 * then the warning lines joined into paragraphs.
	 */
	private static String formatAlert(final int pos, final List<WeatherAlert> weatherAlert) {

		String alertText = getUntilString(weatherAlert.get(pos).getHeadline());
		alertText += weatherAlert.get(pos).getAreaName() + "\n";
		alertText += weatherAlert.get(pos).getHeadline() + "\n\n\n";

		Iterable<String> warningText = weatherAlert.get(pos).getWarningText();
		// Checks the warning lines for null elements before the loop calls methods on each one.
		TwcPreconditions.checkContainsNoNullElements(warningText);

		StringBuilder textAlertToAppend = new StringBuilder();

		String oldLine="";
		boolean isFirstLineAfterParagraphBreak=true;

		// A line equal to the last kept line is skipped, so repeated consecutive lines appear
		// once, and because oldLine starts empty, leading empty lines are skipped too. An empty
		// line ends a paragraph with a blank line, and later lines in the same paragraph are
		// joined with a single space.
		for (String aWarningText : warningText) {
			if (!aWarningText.equals(oldLine)) {
				if (aWarningText.isEmpty()) {
					textAlertToAppend.append("\n\n");
					isFirstLineAfterParagraphBreak=true;
				} else {
					if (isFirstLineAfterParagraphBreak) {
						isFirstLineAfterParagraphBreak=false;

						if (aWarningText.startsWith("") && !aWarningText.startsWith("app/src/main")) {
							aWarningText = aWarningText.substring(1,aWarningText.length());
						}
					} else {
						textAlertToAppend.append(' ');
					}
					// A line that is exactly "amp" is shown as "--".
					textAlertToAppend.append("amp".equals(aWarningText) ? "--" : aWarningText);
				}
				oldLine=aWarningText;
			}
		}

		alertText += textAlertToAppend.toString();

		return alertText;

	}

    /**
     * Example: "Flood Warning until 6 PM" gives "Until 6 PM". A null headline, or one without
     * lowercase "until " followed by a space, gives an empty string. Every later "until " in the
     * tail is capitalized as well.
     */
    private static String getUntilString(@Nullable final String headline) {
        String returnString = "";

        if (headline != null) {

            int untilIndex = headline.indexOf("until ");
            if (-1 != untilIndex) {
                returnString = headline.substring(untilIndex, headline.length()).replace("until ", "Until ");
            }
        }

        return returnString;
    }

	private void sendDisplayPageBeacon() {
	}

}
