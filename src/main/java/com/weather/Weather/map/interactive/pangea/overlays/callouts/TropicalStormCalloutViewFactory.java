/*
 * Builds the info view for a selected tropical storm track point. getInfoView() inflates the
 * shared callout shell and sets the storm name as its title through the base class. initContent()
 * then places the tropical layout in the shell's content holder and fills in its text and icon.
 * The text lists the point's direction, motion speed, wind speed and times, with speeds in the
 * unit system current when the view is built.
 */
package com.weather.Weather.map.interactive.pangea.overlays.callouts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.weather.Weather.R;
import com.weather.Weather.map.interactive.pangea.StringUtils;
import com.weather.baselib.util.units.UnitType;
import com.weather.pangea.mapbox.overlays.tropical.StormPointCalloutData;
import com.weather.pangea.mapbox.overlays.tropical.TropicalStormStyle;
import com.weather.pangea.tropical.StormTrackPoint;
import com.weather.pangea.util.measurements.Speed;
import com.weather.util.DataUnits;
import com.weather.util.date.DateUtil;

import java.util.Date;

public class TropicalStormCalloutViewFactory extends BaseCalloutViewFactory<StormPointCalloutData> {
    private final TropicalStormStyle tropicalStyle;

    public TropicalStormCalloutViewFactory(Context context, MapView mapView, TropicalStormStyle tropicalStyle) {
        super(context, mapView);
        this.tropicalStyle = tropicalStyle;
    }

    @Override
    public View getInfoView(StormPointCalloutData data) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // The map view supplies layout parameters only; attachToRoot false leaves adding the view
        // to the caller.
        View outerViewgroup = inflater.inflate(R.layout.callout_view, mapView, false);
        initOuterViewGroup(outerViewgroup, data);
        initContent(outerViewgroup, R.layout.popup_tropical_content, data.getSelectedPoint());
        return outerViewgroup;
    }

    private void initContent(View outerViewGroup, @LayoutRes int contentLayoutID, StormTrackPoint stormTrackPoint) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup typeSpecificContent = (ViewGroup) outerViewGroup.findViewById(R.id.content_holder);
        // Clears the holder so it contains only the tropical content layout.
        typeSpecificContent.removeAllViews();
        inflater.inflate(contentLayoutID, typeSpecificContent);

        // Looked up from the outer view, which searches the whole tree, including the content just
        // inflated.
        TextView textInfo = (TextView) outerViewGroup.findViewById(R.id.popup_text);
        textInfo.setText(getDescription(stormTrackPoint));

        Drawable image = tropicalStyle.getIcon(stormTrackPoint);
        // With no icon from the style, the image view keeps whatever its layout shows.
        if (image != null) {
            ImageView icon = (ImageView) outerViewGroup.findViewById(R.id.popup_image);
            icon.setImageDrawable(image);
        }

    }

    @Override
    protected String getTitle(StormPointCalloutData data) {
        return data.getStormData().getName();
    }

    private CharSequence getDescription(StormTrackPoint stormTrackPoint) {
        StringBuilder stringBuilder = new StringBuilder();
        UnitType unitType = DataUnits.getCurrentUnitType();

        Integer direction = stormTrackPoint.getDirection() == null ? null : stormTrackPoint.getDirection();
        // The point's time is read as epoch milliseconds.
        Date validTime = new Date(stormTrackPoint.getTime());

        stringBuilder.append(context.getString(R.string.storm_moving_towards)).append(' ');
        // A null direction leaves the text after the moving-towards label empty.
        if (direction != null) {
            stringBuilder.append(StringUtils.getStrDirectionFromAzimuth(context.getResources(), direction));
        }
        stringBuilder.append('\n');
        String movingSpeed = getSpeedDescription(stormTrackPoint.getSpeed(), unitType);
        String windSpeed = getSpeedDescription(stormTrackPoint.getWindSpeed(), unitType);
        stringBuilder.append(context.getString(R.string.storm_moving_speed)).append(' ').append(movingSpeed);
        stringBuilder.append('\n').append(context.getString(R.string.storm_wind_speed)).append(' ').append(windSpeed);
        stringBuilder.append('\n');
        // The valid-time line and the issue-time line both format the same validTime, one as month
        // and day and one in the user's time format.
        stringBuilder.append(context.getString(R.string.storm_valid_time)).append(' ');
        stringBuilder.append(DateUtil.getMonthDayFormattedTime(validTime, null));
        stringBuilder.append('\n').append(context.getString(R.string.storm_volume_forecast_issue_time)).append(' ');
        stringBuilder.append(DateUtil.getUserFormattedTime(validTime, null, context))
                     .append('\n');
        return stringBuilder.toString();
    }

    @NonNull
    private String getSpeedDescription(Speed speed, UnitType unitType) {
        // A null speed prints as 0 with the unit suffix. The cast truncates, so 18.9 mph becomes
        // 18 followed by the miles string.
        int movingSpeedValue = 0;
        if (speed != null) {
            // Only METRIC uses kilometres per hour. Every other unit type falls through to miles
            // per hour, which matches the suffix chosen below.
            if (unitType == UnitType.METRIC) {
                movingSpeedValue = (int) speed.getKilometersPerHour();
            } else {
                movingSpeedValue = (int) speed.getMilesPerHour();
            }
        }
        return movingSpeedValue + (unitType == UnitType.METRIC ?
                context.getString(R.string.storm_speed_kilometres) :
                context.getString(R.string.storm_speed_miles));
    }

}
