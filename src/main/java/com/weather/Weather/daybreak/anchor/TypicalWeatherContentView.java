package com.weather.Weather.daybreak.anchor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weather.Weather.R;
import com.weather.baselib.util.validation.TwcPreconditions;

/**
 * This class will handle all the presentation logic of the typical weather portion of the anchor.
 * When created, it will inflate a layout that has all the TextViews and ImageViews in it. It will find
 * their references and set them. After that, a call to bind() with valid data will fill in
 * the views. If there is an error with the data being passed in, the class can
 * just default to its initial state.
 */
public class TypicalWeatherContentView extends BaseWeatherContentView {

	private final static String TAG = TypicalWeatherContentView.class.getSimpleName();

	private TextView temperature;
	private ImageView tempIcon;
	private TextView phrase;
	/**
	 * Set by the first valid bind, so snapshot animations are cleared and the snapshot button is
	 * shown only once.
	 */
	private boolean isBound;
	private Context context;

	public TypicalWeatherContentView(final Context context) {
		super(context);
		inflateLayout(context);
	}

	public TypicalWeatherContentView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public TypicalWeatherContentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout(context);
	}

	/**
	 * A null inflater throws IllegalStateException. Temperature and icon must exist in the layout,
	 * but phrase may be missing and is null-checked before it is written.
	 */
	protected void inflateLayout(final Context context) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (inflater != null) {
			this.context = context;
			final View rootLayout = inflater.inflate(R.layout.anchor_typical_weather_content, this, true);
			TwcPreconditions.checkNotNull(rootLayout);

			temperature = TwcPreconditions.checkNotNull(rootLayout.findViewById(R.id.current_temp));
			tempIcon = TwcPreconditions.checkNotNull((ImageView)rootLayout.findViewById(R.id.weather_icon));
			phrase =  (TextView)rootLayout.findViewById(2131297512);

			initSnapshotButton(rootLayout);
			// Defaults are applied only after the views are found.
			setToDefault();
		} else {
			throw new IllegalStateException(String.format("%s: inflater is null", TAG));
		}
	}

	private void setToDefault(){
		setCurrentTemperature(getResources().getString(R.string.event_empty_temp));
		setWeatherIcon(R.drawable.weather_not_available);
		setPhrase(getResources().getString(R.string.anchor_content_no_data));
	}

	/**
	 * The no-argument bind always shows the placeholder state.
	 */
	public void bind() {
		setToDefault();
	}

	/**
	 *  Binds the weather data to the views, falling back to the defaults on bad data.
	 * @param currentTemp the current temperature.
	 * @param icon the weather icon drawable resource id
	 * @param currentConditionsText String representing current weather conditions
	 */
	public void bind(final String currentTemp, final int icon, final String currentConditionsText) {

		// A null or empty temperature or conditions string resets the view to defaults.
		if (isBadData(currentTemp, currentConditionsText)) {
			setToDefault();
			return;
		}

		setCurrentTemperature(currentTemp);

		setWeatherIcon(icon);

		setPhrase(currentConditionsText);

		if(!isBound) {
			isBound = true;
			clearSnapshotAnimations();
			showSnapshotButton();
		}
	}

	/**
	 * Sets the String value of the current temperature
	 * @param currentTemp the current temperature value.
	 */
	private void setCurrentTemperature(final String currentTemp) {
		temperature.setText(currentTemp.isEmpty() ?
				getResources().getString(R.string.event_empty_temp) : currentTemp);
	}

	private void setWeatherIcon(final int iconResId){
		tempIcon.setImageResource(iconResId);
		// The icon is always tinted white, whatever drawable is set.
		tempIcon.setColorFilter(ContextCompat.getColor(this.context, R.color.white));
	}

	private void setPhrase(final String currentConditionsText) {
		if (phrase == null) {
			return;
		}
		phrase.setText(currentConditionsText == null || currentConditionsText.isEmpty() ? "" : currentConditionsText);
		// From N on, the relayout is posted to the view's queue. Before N it runs in the next
		// pre-draw pass, which is cancelled so the phrase is measured again before drawing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			phrase.post(() -> {
				phrase.invalidate();
				phrase.requestLayout();
			});
		} else {
			phrase.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					phrase.getViewTreeObserver().removeOnPreDrawListener(this);
					phrase.invalidate();
					phrase.requestLayout();

					return false; // false to indicate do not process this draw cycle
				}
			});
		}
	}

	private boolean isBadData(final String currentTemp, final String currentConditionsText) {
		return TextUtils.isEmpty(currentTemp) || TextUtils.isEmpty(currentConditionsText);
	}

	@Override
	public View[] getViewsToBeAnimated() {
		return new View[]{temperature, tempIcon, phrase};
	}
	public void setPresenter(final AnchorViewPresenter presenter) {
	}
}
