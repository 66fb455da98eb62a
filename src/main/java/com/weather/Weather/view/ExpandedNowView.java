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
import com.weather.dal2.weatherdata.DailyForecastItem;
import com.weather.dal2.weatherdata.WhenWillItRainForecast;

import java.util.List;

/**
 * The Now tab's conditions: temperature, icon, phrase and feels-like, and below them details that a
 * tap opens and closes (today's high and low, humidity, wind, UV index, sunrise, sunset and the
 * "when will it rain" phrase). Its children are declared in the now_basic layout.
 */
public class ExpandedNowView extends LinearLayout {
    private TextView temperatureView;
    private ImageView iconView;
    private TextView phraseView;
    private TextView feelsLikeView;
    private View detailsView;
    private TextView hiLoView;
    private TextView humidityView;
    private TextView windView;
    private TextView uvView;
    private TextView sunriseView;
    private TextView sunsetView;
    private TextView wwirView;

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
        detailsView = findViewById(R.id.now_details);
        hiLoView = (TextView) findViewById(R.id.now_hi_lo);
        humidityView = (TextView) findViewById(R.id.now_humidity);
        windView = (TextView) findViewById(R.id.now_wind);
        uvView = (TextView) findViewById(R.id.now_uv);
        sunriseView = (TextView) findViewById(R.id.now_sunrise);
        sunsetView = (TextView) findViewById(R.id.now_sunset);
        wwirView = (TextView) findViewById(R.id.now_wwir);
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
                if (response.hasResponse(WeatherType.CurrentConditions)) {
                    showCurrentConditions(((CurrentConditions) response.getResponse(WeatherType.CurrentConditions)).getItem());
                }
                if (response.hasResponse(WeatherType.DailyForecast)) {
                    List<DailyForecastItem> days = ForecastListAdapter.getDays((DailyForecast) response.getResponse(WeatherType.DailyForecast));
                    if (!days.isEmpty()) {
                        DailyForecastItem today = days.get(0);
                        hiLoView.setText(getContext().getString(R.string.now_hi_lo,
                                ForecastListAdapter.formatTemperature(today.getTemperatureMax()),
                                ForecastListAdapter.formatTemperature(today.getTemperatureMin())));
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

    private void showCurrentConditions(com.weather.dal2.weatherdata.CurrentConditions conditions) {
        Context context = getContext();
        temperatureView.setText(ForecastListAdapter.formatTemperature(conditions.getTemperature()));
        iconView.setImageResource(new WxIconItem(conditions.getIconCode()).getIconResId());
        phraseView.setText(conditions.getWxPhraseLong() == null ? "" : conditions.getWxPhraseLong());
        feelsLikeView.setText(context.getString(R.string.now_feels_like,
                ForecastListAdapter.formatTemperature(conditions.getTempFeelsLike())));
        humidityView.setText(context.getString(R.string.now_humidity,
                ForecastListAdapter.formatPercent(conditions.getRelativeHumidity())));
        String wind = conditions.getWindSpeed() == null ? "--"
                : (conditions.getWindDirectionCardinal() == null ? "" : conditions.getWindDirectionCardinal() + " ")
                + conditions.getWindSpeed();
        windView.setText(context.getString(R.string.now_wind, wind));
        uvView.setText(context.getString(R.string.now_uv,
                conditions.getUvDescription() == null ? "--" : conditions.getUvDescription()));
        sunriseView.setText(context.getString(R.string.now_sunrise,
                ForecastListAdapter.formatLocal(conditions.getSunriseTime(), "h:mm a")));
        sunsetView.setText(context.getString(R.string.now_sunset,
                ForecastListAdapter.formatLocal(conditions.getSunsetTime(), "h:mm a")));
    }
}
