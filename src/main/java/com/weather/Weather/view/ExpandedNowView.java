package com.weather.Weather.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weather.Weather.R;
import com.weather.Weather.dag.ComboWeatherResponse;
import com.weather.Weather.dag.WeatherType;
import com.weather.Weather.facade.WxIconItem;
import com.weather.Weather.weatherconnections.CurrentConditions;
import com.weather.Weather.weatherconnections.DailyForecast;
import com.weather.baselib.util.units.UnitType;
import com.weather.dal2.weatherdata.WhenWillItRainForecast;
import com.weather.util.DataUnits;

/**
 * The Now tab's conditions: temperature, icon, phrase, feels-like and the "when will it rain"
 * phrase, and below them today's high and low and narrative, which a tap opens and closes. Its
 * children are declared in the now_basic layout.
 */
public class ExpandedNowView extends LinearLayout {
    private TextView temperatureView;
    private ImageView iconView;
    private TextView phraseView;
    private TextView feelsLikeView;
    private TextView wwirView;
    private View detailsView;
    private TextView hiLoView;
    private TextView narrativeView;

    public ExpandedNowView(Context context) {
        super(context);
    }

    public ExpandedNowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        temperatureView = (TextView) findViewById(R.id.now_temperature);
        iconView = (ImageView) findViewById(R.id.now_icon);
        phraseView = (TextView) findViewById(R.id.now_phrase);
        feelsLikeView = (TextView) findViewById(R.id.now_feels_like);
        wwirView = (TextView) findViewById(R.id.now_wwir);
        detailsView = findViewById(R.id.now_details);
        hiLoView = (TextView) findViewById(R.id.now_hi_lo);
        narrativeView = (TextView) findViewById(R.id.now_narrative);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                detailsView.setVisibility(detailsView.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    /**
     * Closes the details (on the activity's UI thread).
     */
    public void closeNowView(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                detailsView.setVisibility(GONE);
            }
        });
    }

    /**
     * Shows the response's current conditions, today's forecast and the "when will it rain" phrase;
     * a part the response lacks keeps what it showed. May be called from any thread.
     */
    public void dataUpdated(final ComboWeatherResponse response) {
        post(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                UnitType unit = DataUnits.getCurrentUnitType();
                if (response.hasResponse(WeatherType.CurrentConditions)) {
                    CurrentConditions conditions = (CurrentConditions) response.getResponse(WeatherType.CurrentConditions);
                    temperatureView.setText(conditions.getTemperature().getFormattedAsString(unit, ForecastListAdapter.NO_DATA));
                    iconView.setImageResource(conditions.getWxIcon().getFormatted(WxIconItem.NO_DATA).getIconResId());
                    phraseView.setText(conditions.getText().getFormatted(""));
                    feelsLikeView.setText(context.getString(R.string.now_feels_like,
                            conditions.getFeelsLike().getFormattedAsString(unit, ForecastListAdapter.NO_DATA)));
                }
                if (response.hasResponse(WeatherType.DailyForecast)) {
                    DailyForecast dailyForecast = (DailyForecast) response.getResponse(WeatherType.DailyForecast);
                    if (dailyForecast.size() > 0) {
                        DailyForecast.Field today = dailyForecast.get(0);
                        hiLoView.setText(context.getString(R.string.now_hi_lo,
                                today.getTemperatures().getFormattedAsString(0, unit, ForecastListAdapter.NO_DATA),
                                today.getTemperatures().getFormattedAsString(1, unit, ForecastListAdapter.NO_DATA)));
                        narrativeView.setText(today.getNarrative().getFormatted(""));
                    }
                }
                if (response.hasResponse(WeatherType.Wwir)) {
                    String phrase = ((WhenWillItRainForecast) response.getResponse(WeatherType.Wwir)).getTersePhrase();
                    wwirView.setText(phrase == null ? "" : phrase);
                    wwirView.setVisibility(phrase == null ? GONE : VISIBLE);
                }
            }
        });
    }
}
