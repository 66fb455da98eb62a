/*
 * Shows the running-conditions row of the feed: a dial and a score out of ten for the first hourly
 * entry, fading artwork, and a narrative line picked from the current run condition. createView
 * inflates the layout and caches its child views, and updateUi and setRunData then write into
 * those cached fields, so createView must run before any data arrives. Data posted on the event
 * bus reaches onReceiveData, which passes it to setModuleData of the base Module. Tapping the row
 * records the click through the RWI handler and opens RunMainActivity.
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
import com.weather.Weather.feed.Module;
import com.weather.Weather.run.RWILocalyticsModuleHandler;
import com.weather.Weather.run.RunMainActivity;
import com.weather.Weather.ui.DialView;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.LocalyticsRecorder;
import com.weather.Weather.analytics.LocalyticsTags;
import com.weather.commons.analytics.feed.LocalyticsMainFeedTag;
import com.weather.commons.config.ModuleConfig;
import com.weather.commons.facade.HourlyRunWeatherFacade;
import com.weather.commons.facade.RunWeather;
import com.weather.Weather.partner.PartnerUtil;
import com.weather.util.SpannableUtils;
import com.weather.util.device.LocaleUtil;

import de.infonline.lib.IOLEventType;

import java.util.List;

/**
 *  The Module itself (an actual view/row in the Feed).
 */

public class OutdoorModule extends Module<HourlyRunWeatherFacade> {

	private TextView outdoorDetailsTextView;
	private View lineSeparator;

    private DialView runDial;
    private TextView runIndexText;
    private TextView runIndexDesc;
	private TextView goRunLabel;
    private View runModuleView;
	private ImageView leftCloudView;
	private ImageView rightCloudView;
    private ImageView runnerImageView;
    private ImageView groundView;

	/**
	 * Kept with its concrete type so the click listener can call recordButtonClicked; the same
	 * object is also handed to the base Module.
	 */
	RWILocalyticsModuleHandler localyticsHandler;

	public OutdoorModule(Context context, ModuleConfig config, Handler handler, RWILocalyticsModuleHandler localyticsModuleHandler) {
        super(context, config, handler, localyticsModuleHandler);
		this.localyticsHandler = localyticsModuleHandler;
	}

	protected View createView(ViewGroup parent) {
        runModuleView = LayoutInflater.from(context).inflate(R.layout.daily_forecast_run_module, parent, false);
        lineSeparator = runModuleView.findViewById(R.id.runSeparator);
        runDial = (DialView) runModuleView.findViewById(R.id.run_details_dial);
        runIndexText = (TextView) runModuleView.findViewById(R.id.run_index_score_tv);
        runIndexDesc = (TextView)runModuleView.findViewById(R.id.run_index_desc_tv);
		goRunLabel = (TextView) runModuleView.findViewById(R.id.go_run_tv);
        outdoorDetailsTextView = (TextView) runModuleView.findViewById(R.id.outdoorDetails);
		leftCloudView = (ImageView) runModuleView.findViewById(R.id.cloudy_left);
		rightCloudView = (ImageView) runModuleView.findViewById(R.id.cloudy_right);
        runnerImageView = (ImageView) runModuleView.findViewById(R.id.runner);
        groundView = (ImageView) runModuleView.findViewById(R.id.ground);

        // The whole row is the tap target; updateUi disables it while there is no data, and a
        // disabled view does not deliver clicks.
        runModuleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				localyticsHandler.recordButtonClicked();
				Intent runScreenIntent = new Intent(context, RunMainActivity.class);
				LocalyticsRecorder summaryRecorder = LocalyticsHandler.getInstance().getRunForecastSummaryRecorder();
				// putValueIfAbsent keeps any value already stored under PREVIOUS_SCREEN rather
				// than overwriting it.
				summaryRecorder.putValueIfAbsent(LocalyticsMainFeedTag.PREVIOUS_SCREEN, LocalyticsTags.ScreenName.RUN_FORECAST_MODULE.getName());
				PartnerUtil.getInstance().logEvent(IOLEventType.ViewAppeared,
						"twc_news_aa_1-1-1-2-2-1-2-1", TAG);
				context.startActivity(runScreenIntent);
			}
		});
		return runModuleView;
	}

	protected void updateUi(HourlyRunWeatherFacade currentData) {

		// With no data the row is disabled and the description, details text and separator are
		// hidden, while the dial, score and artwork keep whatever they showed before.
		if(currentData == null) {
            runModuleView.setEnabled(false);
			runIndexDesc.setVisibility(View.GONE);
			outdoorDetailsTextView.setVisibility(View.GONE);
			lineSeparator.setVisibility(View.GONE);
        } else {
            runModuleView.setEnabled(true);
			// English devices get the upper-case variant of the prompt string; other locales use
			// the normal one.
			if (LocaleUtil.isDeviceInEnglish()) {
				goRunLabel.setText(context.getString(R.string.go_run_should_i_uppper_case));
			} else {
				goRunLabel.setText(context.getString(R.string.go_run_should_i));
			}
			runIndexDesc.setVisibility(View.VISIBLE);
			lineSeparator.setVisibility(View.VISIBLE);
			outdoorDetailsTextView.setVisibility(View.VISIBLE);
			setRunData(currentData);
		}
	}

	/**
	 * Only the first entry of the filtered hourly list drives the score and dial; an empty list or
	 * a null first entry leaves every view unchanged.
	 */
	private void setRunData(HourlyRunWeatherFacade hourlyRunWeatherFacade) {
		if (hourlyRunWeatherFacade != null) {
			List<RunWeather> hourlyList = hourlyRunWeatherFacade.getFilteredHourlyList();
			if(!hourlyList.isEmpty()) {
                RunWeather runWeather = hourlyList.get(0);

				if (runWeather != null) {
					int pointIndexValue = runWeather.getShortRunIndex();
					// For a run index of 7 this builds "7 /10", and lastIndexOf('/') gives 3, the
					// split point passed to SpannableUtils along with a large style and a tiny
					// style.
					String pointIndexToBeDisplayed = pointIndexValue + " /" + 10;
					int index = pointIndexToBeDisplayed.lastIndexOf('/');
					SpannableString spannableValueString = SpannableUtils.getSpannedStringWithStyle(
                            pointIndexToBeDisplayed, index, R.style.skiSpriteSubScoreTextViewLargeStyle,
                            R.style.skiSpriteSubScoreTextViewTinyStyle, context);

					Resources resources = context.getResources();
	                runIndexText.setText(spannableValueString);
					// Progress is the index divided by ten as a float, so 7 fills 0.7 of the dial,
					// drawn with the go_run_gradient colours and the entry's description colour.
					runDial.animateProgress((float) pointIndexValue / 10, resources.getIntArray(R.array.go_run_gradient), runWeather.getIndexDescColor());
	                runIndexText.setText(spannableValueString);

                    //Do animation stuff

                    //Set the start state
                    runIndexText.setAlpha(0);
                    runDial.animateProgress((float) pointIndexValue / 10, resources.getIntArray(R.array.go_run_gradient), runWeather.getIndexDescColor());

                    //Fade in the runner
                    ObjectAnimator runnerFade = ObjectAnimator.ofFloat(runnerImageView, "alpha", 0f, 1f);
                    // Each artwork fade runs from fully transparent to opaque over 1000 ms, so
                    // every update replays the animation from invisible.
                    runnerFade.setDuration(1000);
					//Fade in left cloud
                    ObjectAnimator cloudLeftFade = ObjectAnimator.ofFloat(leftCloudView, "alpha", 0f, 1f);
                    cloudLeftFade.setDuration(1000);
					//Fade in right cloud
                    ObjectAnimator cloudRightFade = ObjectAnimator.ofFloat(rightCloudView, "alpha", 0f, 1f);
                    cloudRightFade.setDuration(1000);
                    //Fade in ground
                    ObjectAnimator groundFade = ObjectAnimator.ofFloat(groundView, "alpha", 0f, 1f);
                    groundFade.setDuration(1000);

                    // The score text was set to alpha 0 above; this fade starts 500 ms in and
                    // lasts 500 ms, so it ends together with the 1000 ms artwork fades.
                    ObjectAnimator mainTextFade = ObjectAnimator.ofFloat(runIndexText, "alpha", 0f, 1f);
                    mainTextFade.setStartDelay(500);
                    mainTextFade.setDuration(500);

                    AnimatorSet set = new AnimatorSet();
                    // All five animators start at once; only the score text fade is delayed.
                    set.playTogether(runnerFade, cloudLeftFade, cloudRightFade, groundFade, mainTextFade);
                    set.start();

					// The narrative comes from the facade as a whole, not from the first hourly
					// entry; a null condition keeps whatever description was shown before.
					HourlyRunWeatherFacade.RunCondition runCondition = hourlyRunWeatherFacade.getCurrentRunWeatherNarrative();
					if (runCondition != null) {
                        String updatedDescription;
                        switch (runCondition) {
                            case RIGHT_NOW_EXCELLENT:
                                updatedDescription = resources.getString(R.string.run_module_right_now_excellent);
                                break;
                            case RIGHT_NOW_GOOD:
                                updatedDescription = resources.getString(R.string.run_module_right_now_good);
                                break;
                            case RIGHT_NOW_FAIR:
                                updatedDescription = resources.getString(R.string.run_module_right_now_fair);
                                break;
                            case GOOD_TODAY:
                                updatedDescription = resources.getString(R.string.run_module_good_time_today);
                                break;
                            case GOOD_TOMORROW:
                                updatedDescription = resources.getString(R.string.run_module_good_time_tomorrow);
                                break;
                            case GOOD_WEEK:
                                updatedDescription = resources.getString(R.string.run_module_good_time_week);
                                break;
                            // Every RunCondition value not listed above falls back to the
                            // run_module_none_description text.
                            default:
                                updatedDescription = resources.getString(R.string.run_module_none_description);
                                break;
                        }

                        runIndexDesc.setText(updatedDescription);
					}
				}
			}
		}
	}

	/**
	 * Otto delivers each posted HourlyRunWeatherFacade here once this object is registered on the
	 * bus; the data is passed unchanged to setModuleData.
	 */
	@Subscribe
	public void onReceiveData(HourlyRunWeatherFacade runWeather) {
		setModuleData(runWeather);
	}
}
