/*
 * Feed module with two side-by-side panels: one shows either the top ski resort or a tide level,
 * and the other shows the run index on a dial with fade-in artwork. createView inflates the
 * layout, caches its child views in fields and attaches the click listeners. Bundles arrive
 * through the Otto subscriber and go to the base class's setModuleData. updateUi then picks the
 * left panel and refreshes the run panel. updateUi and its helpers use the cached views and the
 * recorder, so createView must run before any data is shown.
 */
package com.weather.Weather.ski;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.weather.Weather.R;
import com.weather.Weather.boat.BoatAndBeachMainActivity;
import com.weather.Weather.feed.Module;
import com.weather.Weather.lifestyle.AllergyUtil;
import com.weather.Weather.run.RunMainActivity;
import com.weather.Weather.ui.DialView;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.baselib.model.weather.DailyTideWeather;
import com.weather.commons.analytics.ski.SkiTags;
import com.weather.commons.config.ModuleConfig;
import com.weather.commons.facade.DailyTideFacade;
import com.weather.commons.facade.HourlyRunData;
import com.weather.commons.facade.HourlyRunWeatherFacade;
import com.weather.commons.facade.OutdoorFacadeBundle;
import com.weather.commons.facade.RunWeather;
import com.weather.commons.facade.SkiFacade;
import com.weather.util.SpannableUtils;
import com.weather.util.device.LocaleUtil;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class OutdoorModule2Up extends Module<OutdoorFacadeBundle> {
	private View skiModuleLayout;
	private View runModuleLayout;

	private DialView runDial;
	private TextView runIndexText;
	private TextView runIndexDesc;
	private TextView skiConditionDesc;
	private ImageView allResorts;
	private TextView skiSnowfall;
	private ImageView leftCloudView;
	private ImageView rightCloudView;
	private ImageView runnerImageView;
	private ImageView groundView;
	private ImageView tideLevelView;
	private View boatBeachLayout;
	private SkiModuleLocalyticsRecorder skiModuleLocalyticsRecorder;
	private final OutdoorModuleLocalyticsHandler localyticsHandler;

	public OutdoorModule2Up(final Context context, final ModuleConfig featureConfig, final Handler callbackHandler, final OutdoorModuleLocalyticsHandler localyticsModuleHandler) {
		super(context, featureConfig, callbackHandler, localyticsModuleHandler);
		localyticsHandler = localyticsModuleHandler;
	}

	@Override
	protected View createView(final ViewGroup container) {
		// Inflated with attachToRoot false so the container supplies only layout parameters and
		// the caller decides where the view is added.
		final View rootLayout = LayoutInflater.from(context).inflate(R.layout.ski_modulelayout2up, container, false);
		skiModuleLayout = rootLayout.findViewById(R.id.ski_module_layout);
		runModuleLayout = rootLayout.findViewById(R.id.run_module_layout);

		runDial = (DialView) rootLayout.findViewById(R.id.dial_view);
		runIndexText = (TextView) rootLayout.findViewById(R.id.run_index);
		runIndexDesc = (TextView) rootLayout.findViewById(R.id.index_desc);

		skiConditionDesc = (TextView) rootLayout.findViewById(R.id.ski_index);
		allResorts = (ImageView) rootLayout.findViewById(R.id.all_resorts);
		skiSnowfall = (TextView) rootLayout.findViewById(R.id.ski_snowfall);
		leftCloudView = (ImageView) rootLayout.findViewById(R.id.left_cloud);
		rightCloudView = (ImageView) rootLayout.findViewById(R.id.right_cloud);
		runnerImageView = (ImageView) rootLayout.findViewById(R.id.runner_image);
		groundView = (ImageView) rootLayout.findViewById(R.id.ground);
		TextView go_run = (TextView) rootLayout.findViewById(R.id.go_run);

		tideLevelView = (ImageView) rootLayout.findViewById(R.id.tide_level_image);
		boatBeachLayout = rootLayout.findViewById(R.id.boat_beach_layout);

		// English devices get the hills wording on the run button, and all other locales get the
		// plain label.
		if (LocaleUtil.isDeviceInEnglish()) {
			go_run.setText(context.getString(R.string.go_run_hills));
		} else {
			go_run.setText(context.getString(R.string.go_run));
		}
		// Created here because both the all-resorts icon and the listener that setSkiData attaches
		// use this one instance.
		skiModuleLocalyticsRecorder = new SkiModuleLocalyticsRecorder();
		allResorts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				skiModuleLocalyticsRecorder.recordModuleClickLocalytics(SkiTags.SkiValues.CLICKED_ON_ALL_RESORTS.getName());
				startActivity(SkiResortSuggestionsListActivity.class);
			}
		});
		boatBeachLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				startActivity(BoatAndBeachMainActivity.class);
			}
		});
		runModuleLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(context, RunMainActivity.class);
				context.startActivity(intent);
			}
		});
		return rootLayout;
	}

	/**
	 * Matches runs of non-digits, so removing them leaves only the digits of a snowfall string.
	 * For example, "12 in" becomes "12".
	 */
	public static final Pattern COMPILE = Pattern.compile("\\D+");

	private boolean showBoatAndBeachModule() {
		// The flag is read on every update, so a remote change takes effect with the next data
		// bundle.
		return AirlockManager.getInstance().getFeature("boatbeachmodule.BoatBeachInOutdoorModule").isOn();
	}

	@Override
	protected void updateUi(final OutdoorFacadeBundle currentData) {
		// A null bundle only disables both panels and leaves whatever text and images they showed
		// before.
		if (currentData == null) {
			skiModuleLayout.setEnabled(false);
			runModuleLayout.setEnabled(false);
		} else {
			// The tide panel replaces the ski panel only when the flag is on and tide data exists.
			// The else branch restores ski visibility so an earlier tide display is undone.
			if (showBoatAndBeachModule() && currentData.getDailyTideFacade() != null) {
				setTidesData(currentData.getDailyTideFacade());
			} else {
				skiModuleLayout.setVisibility(View.VISIBLE);
				boatBeachLayout.setVisibility(View.GONE);
				setSkiData(currentData.getSkiFacade());
			}
			// The run panel is refreshed whichever left panel is showing.
			setRunData(currentData.getHourlyRunWeatherFacade());
		}
	}

	/**
	 * Walks the tides in list order and stops at the first one later than now. It passes now, that
	 * tide's time and the previous tide's time to AllergyUtil, which sizes the tide image. If no
	 * tide is later than now, the image is left as it was.
	 */
	private void setTidesData(final DailyTideFacade dailyTideFacade) {
		skiModuleLayout.setVisibility(View.GONE);
		boatBeachLayout.setVisibility(View.VISIBLE);
		// time of the most recent tide before now, used to place the tide level between tides
		long lastTideTime = 0;
		long timeInMillis = Calendar.getInstance().getTimeInMillis();
		for (DailyTideWeather currentTide : dailyTideFacade.getDailyTideList()) {
			// Only the type "L" counts as low, and any other type is drawn as high.
			boolean isLow = "L".equals(currentTide.getTideType());
			final Long currentTideTime = currentTide.getValidTimeLocal().getDateInMS();
			// A tide with no time is skipped and does not become the previous tide.
			if (currentTideTime == null)
				continue;
			else {
				long nextTideTime = currentTideTime;
				// Example: with tides at 06:00 and 12:00 and now at 09:00, the 06:00 tide becomes
				// lastTideTime and the loop breaks at 12:00. If the very first tide is already in
				// the future, lastTideTime is still 0.
				if (currentTideTime > timeInMillis) {
					final float timePassed = AllergyUtil.calculateNextTideTimePassedInfo(timeInMillis, nextTideTime, lastTideTime);
					AllergyUtil.updateTideView(context, timePassed, isLow, tideLevelView, null, null);
					break;
				}
				lastTideTime = nextTideTime;
			}
		}
	}

	private void setSkiData(final SkiFacade skiData) {
		int selectedResort;
		// Resorts are shown only when at least one exists. The resort index comes from
		// getTopResort and is used for both the name and the snowfall lookups.
		if (skiData != null && skiData.getTotalNumberOfResorts() > 0) {
			selectedResort = skiData.getTopResort();
			allResorts.setVisibility(View.VISIBLE);
			skiModuleLayout.setEnabled(true);
			skiModuleLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					skiModuleLocalyticsRecorder.recordModuleClickLocalytics(SkiTags.SkiValues.CLICKED_ON_ALL_RESORTS.getName());
					startActivity(SkiResortSuggestionsListActivity.class);
				}
			});
			final String resortName = skiData.getResortName(selectedResort);

			skiConditionDesc.setText(resortName);

			final String snowFall = skiData.getSnowFallenLast24HrsNoValidHours(selectedResort);
			final String snowFallText = COMPILE.matcher(snowFall).replaceAll("");
			if (snowFallText != null && !snowFallText.isEmpty()) {
				// The digit count is passed to the span helper as the length, with a separate
				// style for each part. For "12 in" the length is 2. If the string has no digits,
				// the previous snowfall text stays.
				final int snowFallLength = snowFallText.length();
				final SpannableString snowInchSpannableString = SpannableUtils.getSpannedStringWithStyle(snowFall.toUpperCase(Locale.getDefault()), snowFallLength, R.style.condition_weather_style, R.style.narrative_font_style, context);
				skiSnowfall.setText(snowInchSpannableString, TextView.BufferType.SPANNABLE);
			}
		} else {
			skiModuleLayout.setEnabled(false);
			skiModuleLayout.setOnClickListener(null);
			allResorts.setVisibility(View.INVISIBLE);
			skiSnowfall.setText("");
			skiConditionDesc.setText(context.getString(R.string.no_resort));
		}
	}

	private void setRunData(final HourlyRunWeatherFacade hourlyRunWeatherFacade) {
		if (hourlyRunWeatherFacade != null) {
			final HourlyRunData runData = new HourlyRunData(hourlyRunWeatherFacade, null);
			RunWeather runWeather = null;
			final List<RunWeather> filteredHourlyList = hourlyRunWeatherFacade.getFilteredHourlyList();
			// An empty hourly list leaves the run panel's previous content and enabled state
			// untouched.
			if (!filteredHourlyList.isEmpty()) {
				runModuleLayout.setEnabled(true);
				runModuleLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						Intent intent = new Intent(context, RunMainActivity.class);
						context.startActivity(intent);
					}
				});
				// The first filtered hour is the one displayed as the current run index.
				runWeather = filteredHourlyList.get(0);
				if (runWeather != null) {
					int screenIndex = runWeather.getShortRunIndex();
					final String runIndex = screenIndex + " /10";
					// For index 7 the text is "7 /10", and the slash sits at position 2, which is
					// handed to the span helper as its split point.
					int lastIndex = runIndex.lastIndexOf('/');
					final SpannableString dateDayText = SpannableUtils.getSpannedStringWithStyle(runIndex, lastIndex, R.style.condition_weather_style, R.style.index_heading_font_style, context);
					final Resources resources = context.getResources();
					runIndexText.setText(dateDayText);
					// The text is made transparent first so the animator below can fade it in from
					// zero.
					runIndexText.setAlpha(0);
					// The float cast keeps the fraction from truncating: index 7 gives 0.7, where
					// integer division would give 0.
					runDial.animateProgress((float) screenIndex / 10, resources.getIntArray(R.array.outdoorGradient), runWeather.getIndexDescColor());
					final ObjectAnimator zoomOut = ObjectAnimator.ofFloat(runnerImageView, "alpha", 0f, 1f);
					zoomOut.setDuration(1000);
					final ObjectAnimator zoomOutCold = ObjectAnimator.ofFloat(leftCloudView, "alpha", 0f, 1f);
					zoomOutCold.setDuration(1000);
					final ObjectAnimator zoomOutHot = ObjectAnimator.ofFloat(rightCloudView, "alpha", 0f, 1f);
					zoomOutHot.setDuration(1000);
					final ObjectAnimator zoomOutGround = ObjectAnimator.ofFloat(groundView, "alpha", 0f, 1f);
					zoomOutGround.setDuration(1000);
					final ObjectAnimator runIndexAnimation = ObjectAnimator.ofFloat(runIndexText, "alpha", 0f, 1f);
					// The index text starts 500 ms in and lasts 500 ms, so it finishes at the same
					// moment as the 1000 ms image fades.
					runIndexAnimation.setStartDelay(500);
					runIndexAnimation.setDuration(500);
					final AnimatorSet set = new AnimatorSet();
					// All five animators start at once, and every update with run data replays the
					// whole fade-in.
					set.playTogether(zoomOut, zoomOutCold, zoomOutHot, zoomOutGround, runIndexAnimation);
					set.start();
					HourlyRunData.RunCondition runNarrative = runData.getCurrentRunWeatherNarrative();
					// When no narrative is available, the description keeps its earlier text.
					if (runNarrative != null) {
						String runIndexDescText = AllergyUtil.getNarrativeText(runNarrative, context);
						runIndexDesc.setText(runIndexDescText);
					}
				}
			}
		}
	}

	@Subscribe
	public void onReceiveData(final OutdoorFacadeBundle outdoorFacadeBundle) {
		setModuleData(outdoorFacadeBundle);
	}
}
