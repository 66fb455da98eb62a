package com.weather.Weather.daybreak.anchor;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weather.Weather.R;
import com.weather.Weather.app.SevereAlertTickerClickListener;
import com.weather.baselib.util.validation.TwcPreconditions;
import com.weather.dal2.weatherdata.AlertSeverity;

/**
 * This class will handle all the presentation logic of the severe alert portion of the anchor.
 * When created, it will inflate a layout that has all the TextViews and ImageViews in it. It will find
 * their references and set them. After that, a call to bind() with valid data will fill in
 * the views. If there is an error with the data being passed in, the class can
 * just default to its initial state.
 */
public class AlertWeatherContentView extends BaseWeatherContentView {
	/**
	 * Set by the first successful bind, so snapshot animations are cleared only once rather than
	 * on every rebind.
	 */
	private boolean isBound;
	private TextView temperature;
	private TextView currentConditions;
	private ImageView alertIcon;
	/**
	 * Only slot 0 is filled here and slot 1 stays null, so any loop over this array must skip
	 * nulls.
	 */
	private TextView[] alertWeatherInfoLines;
	private View clickableArea;
	private Context context;
	private ViewGroup rootLayout;

	public AlertWeatherContentView(final Context context) {
		super(context);
		inflateLayout(context);
	}

	public AlertWeatherContentView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public AlertWeatherContentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout(context);
	}

	/**
	 * Inflates with attachToRoot true, so rootLayout is this view. Each lookup fails fast through
	 * checkNotNull if the layout lacks the id.
	 */
	protected final void inflateLayout(final Context context) {
		this.context = context;
		rootLayout = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.anchor_alert_weather_content, this, true);

		temperature = (TextView)TwcPreconditions.checkNotNull(rootLayout.findViewById(R.id.current_temp));
		currentConditions = (TextView)TwcPreconditions.checkNotNull(rootLayout.findViewById(2131296747));
		alertIcon = (ImageView)TwcPreconditions.checkNotNull(rootLayout.findViewById(R.id.alert_icon));
		alertWeatherInfoLines = new TextView[2];
		alertWeatherInfoLines[0] = (TextView)TwcPreconditions.checkNotNull(rootLayout.findViewById(R.id.severe_title_time));
		clickableArea = (View)TwcPreconditions.checkNotNull(rootLayout.findViewById(R.id.severe_clickable_area));

		// setToDefault writes to the views, so it must run after every lookup above.
		initSnapshotButton(rootLayout);
		setToDefault();
	}

	/**
	 * Placeholder state: empty-temperature text, no-data text, the not-available icon tinted
	 * white.
	 */
	private void setToDefault() {
		setCurrentTemperature(getResources().getString(R.string.event_empty_temp));
		currentConditions.setText(getResources().getString(R.string.anchor_content_no_data));
		setSevereAlertIcon(R.drawable.weather_not_available);
		alertIcon.setColorFilter(ContextCompat.getColor(context, R.color.white));
		alertWeatherInfoLines[0].setText(getResources().getString(R.string.anchor_content_no_data));
	}

	public void setPresenter(final AnchorViewPresenter presenter) {
	}

	/**
	 *  Binds the alert data to the views, falling back to the defaults on bad data.
	 * @param isHomeLocation whether the location is the home location
	 * @param icon the alert priority level
	 * @param severity The severity breakdown for the alert. @see {@link AlertSeverity}
	 * @param currentTemp the current temperature.
	 * @param currentConditionsText String representing current weather conditions
	 * @param alertColor String naming the severe mode icon
	 * @param alertTitle1 String representing the title of the alert
	 */
	public void bind(final boolean isHomeLocation, final int icon, final AlertSeverity severity, final String currentTemp,
	                 final String currentConditionsText, final String alertColor, final String alertTitle1) {

		// Any null or empty required string resets the whole view instead of showing partial data.
		if (isBadData(currentTemp, currentConditionsText, alertTitle1)) {
			setToDefault();
			clickableArea.setOnClickListener(null);
			return;
		}

		// Clears text, image and tint so nothing from a previous alert survives, including a tint
		// when the new icon has no colour.
		clearDataAndFormatting();

		setCurrentTemperature(currentTemp);

		setCurrentConditions(currentConditionsText);

		final AnchorAlertIcons anchorAlertIcons = new AnchorAlertIcons();
		anchorAlertIcons.setAlert(isHomeLocation, icon, alertColor);
		setSevereAlertIcon(anchorAlertIcons.getIcon());
		// Colour is null for the level icons, which keep their own colours; the tint was already
		// removed by clearDataAndFormatting.
		if(anchorAlertIcons.getColor() != null) {
			alertIcon.setColorFilter(ContextCompat.getColor(context, anchorAlertIcons.getColor()));
		}
		setAlertWeatherTitleAndTimeLine(formatAlertText(alertTitle1));
		// any passed-in object implementing OnClickListener would work in the place of the current implementation
		clickableArea.setOnClickListener(new SevereAlertTickerClickListener(severity, getContext()));

		// Only the first valid bind clears snapshot animations; later binds leave them as they
		// are.
		if(!isBound) {
			isBound = true;
			clearSnapshotAnimations();
		}
	}

	private String formatAlertText(final String alertText) {
		return alertText;
	}

	private void clearDataAndFormatting() {
		temperature.setText("");
		currentConditions.setText("");
		// Resource id 0 removes the current image.
		alertIcon.setImageResource(0);
		alertIcon.setColorFilter(null);
		// Skips the null slots left in the array.
		for (final TextView textView : alertWeatherInfoLines) {
			if(textView != null) {
				textView.setText("");
			}
		}
	}

	/**
	 * TextUtils.isEmpty treats null and "" alike, so null input also counts as bad data.
	 */
	private boolean isBadData(final String currentTemp, final String currentConditionsText, final String alertTitle1) {
		return TextUtils.isEmpty(currentTemp) || TextUtils.isEmpty(currentConditionsText) || TextUtils.isEmpty(alertTitle1);
	}

	/**
	 * Sets the String value of the current temperature
	 * @param currentTemp the current temperature value.
	 */
	private void setCurrentTemperature(final String currentTemp) {
		// An empty string shows the placeholder; a null string would throw here, so callers pass
		// non-null text.
		temperature.setText(currentTemp.isEmpty() ?
				getResources().getString(R.string.event_empty_temp) : currentTemp);
	}

	/**
	 *  Sets the text to represent the current weather conditions like "Thunderstorm", etc....
	 * @param currentConditionsText String representing the conditions
	 */
	private void setCurrentConditions(final String currentConditionsText) {
		currentConditions.setText(currentConditionsText);
	}

	/**
	 *  Sets the alert icon from a drawable resource id.
	 * @param drawbleId int representing the drawable
	 */
	private void setSevereAlertIcon(final int drawbleId) {
		// A missing drawable is logged instead of crashing the bind, and the icon is left as it
		// was.
		try {
			alertIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), drawbleId));
			alertIcon.requestLayout();
		} catch (Resources.NotFoundException e) {
			Log.e("AlertWeatherContentView", e.toString(), e);
		}
	}

	/**
	 *  Sets the lines in the alert TextView portion of the anchor
	 * @param alertTitle String representing the alert title text
	 */
	private void setAlertWeatherTitleAndTimeLine(final String alertTitle) {

		alertWeatherInfoLines[0].setText(alertTitle);

	}

	@Override
	public View[] getViewsToBeAnimated() {
		// Only the first info line takes part in the animation.
		return new View[]{temperature, currentConditions, alertIcon, alertWeatherInfoLines[0]};
	}
}
