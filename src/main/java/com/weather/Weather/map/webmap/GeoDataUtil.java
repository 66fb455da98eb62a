/*
 * Converts weather geodata items (storm cells, watch/warning boxes and hurricanes) into JSON
 * arrays for the web map, and into callout text and icon choices for the native UI. Each *2JSON
 * method builds one JSONObject and wraps it in a JSONArray. On a JSONException it prints the trace
 * instead of throwing, so the caller still gets an array. Three parallel switches map a storm
 * cell's severity to a color name, an icon file name and a drawable id, using the same grouping of
 * codes. Hurricane positions are mapped both to drawables and to a 0–5 marker index, which
 * hurricane2JSON sends to the map.
 */
package com.weather.Weather.map.webmap;

import android.content.Context;

import com.weather.Weather.R;
import com.wsi.android.framework.settings.helpers.WarningStyle;
import com.wsi.android.framework.settings.helpers.WarningTypeSelector;
import com.wsi.android.framework.ui.map.TwcGeoPoint;
import com.wsi.android.framework.ui.utils.DateTimeHelper;
import com.wsi.android.framework.ui.utils.ResourceUtils;
import com.wsi.android.framework.ui.utils.StringsHelper;
import com.wsi.android.framework.ui.utils.UnitsConvertor;
import com.wsi.android.framework.wxdata.geodata.items.GeoPolygonArea;
import com.wsi.android.framework.wxdata.geodata.items.hurricanes.Hurricane;
import com.wsi.android.framework.wxdata.geodata.items.hurricanes.HurricanePosition;
import com.wsi.android.framework.wxdata.geodata.items.stormcells.StormCell;
import com.wsi.android.framework.wxdata.geodata.items.ww.WatchWarningBox;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoDataUtil {

    /**
     * Minimum number of space-separated tokens a hurricane valid-time string must have before
     * getHurricanePositionDescription prints date and time; the first three tokens form the date
     * line and the next three the time line.
     */
    private static final int DATE_TIME_PARTS = 6;

    /**
     * Prefixes of string-resource names used by getAlertRowTitle: the combined key is tried first,
     * then the separate subtype and type keys.
     */
    private static final String WEATHER_ALERT_PREFIX = "wa";
    private static final String WW_TYPE_PREFIX = "ww_type_";
    private static final String WW_SUBTYPE_PREFIX = "ww_subtype_";

    /**
     * Serializes one storm cell for the web map as a one-element array. Key x carries latitude and
     * y carries longitude. The color and icon both come from the severity mappings below, so they
     * agree for any given code.
     */
    public static JSONArray stormCell2JSON(StormCell geoObject) {

        String color = getStormCellColor(geoObject.getSeverity());
        // The arrow size is 40 dip converted to pixels for the current screen density.
        int arrowSize = UnitsConvertor.convertDipToPx(40);

        JSONObject jobject = new JSONObject();

        try {
            jobject.put("color", color);
            jobject.put("arrowSize", arrowSize);
            jobject.put("x", geoObject.getLatitude());
            jobject.put("y", geoObject.getLongitude());
            jobject.put("angle", geoObject.getConeAngle());
            jobject.put("iconString", getStormCellIconFilename(geoObject.getSeverity()));
            jobject.put("id", geoObject.getStormId());

        } catch (JSONException e) {
            // After a JSON failure the partly filled object is still wrapped and returned.
            e.printStackTrace();
        }

        JSONArray jsonA = new JSONArray();
        jsonA.put(jobject);

        return jsonA;
    }

    /**
     * Codes 4 and 7 share yellow, and 8, 11, 12 and 15 share red; any code not listed, such as 1
     * or 5, yields black.
     */
    public static String getStormCellColor(int severity) {
        switch (severity) {
        case 0:
            return "green";
        case 3:
            return "blue";
        case 4:
        case 7:
            return "yellow";
        case 8:
        case 11:
        case 12:
        case 15:
            return "red";
        default:
            return "black";
        }
    }

    /**
     * Uses the same code groups as getStormCellColor; an unlisted code returns the empty string
     * held in icon, so iconString ends up empty.
     */
    public static String getStormCellIconFilename(int severity) {
        String icon = "";
        switch (severity) {
        case 0:
            return "non_svr_new";
        case 3:
            return "hail_new";
        case 4:
        case 7:
            return "meso_new";
        case 8:
        case 11:
        case 12:
        case 15:
            return "tvs_new";
        default:
            return icon;
        }
    }

    /**
     * Drawable counterpart of getStormCellIconFilename with identical grouping; unlisted codes
     * give 0, which is not a valid resource id.
     */
    public static int getStormCellIconResourceId(int severity) {
        switch (severity) {
        case 0:
            return R.drawable.non_svr_new;
        case 3:
            return R.drawable.hail_new;
        case 4:
        case 7:
            return R.drawable.meso_new;
        case 8:
        case 11:
        case 12:
        case 15:
            return R.drawable.tvs_new;
        default:
            return 0;
        }
    }

    /**
     * Current positions get the type's own icon, and non-current ones a colored hurricane variant
     * (red, yellow or green by type); types other than the three listed give 0.
     */
    public static int getMarkerResId(HurricanePosition pos) {
        boolean isCurrent = pos.isCurrent();
        switch (pos.getType()) {
        case HURRICANE:
            return isCurrent ? R.drawable.hurricane : R.drawable.hurricane_red;
        case TROPICAL_STORM:
            return isCurrent ? R.drawable.tropical_storm : R.drawable.hurricane_yellow;
        case TROPICAL_DEPRESSION:
            return isCurrent ? R.drawable.depression : R.drawable.hurricane_green;
        default:
            return 0;
        }
    }

    /**
     * This index is what hurricane2JSON sends in its icons list. Current positions use 0–2 and
     * non-current ones add 3; for example, a tropical storm is 0 when current and 3 otherwise.
     * Unlisted types return -1.
     */
    public static int getMarkerIndex(HurricanePosition pos) {
        boolean isCurrent = pos.isCurrent();
        switch (pos.getType()) {
        case HURRICANE:
            return isCurrent ? 2 : 5;
        case TROPICAL_STORM:
            return isCurrent ? 0 : 3;
        case TROPICAL_DEPRESSION:
            return isCurrent ? 1 : 4;
        default:
            return -1;
        }
    }

    /**
     * Serializes a watch/warning polygon with the style held in the hosting activity's settings.
     * The context must be an InteractiveWebMapActivity, or the cast throws ClassCastException. The
     * array receives the object only if every put succeeds, so a JSON failure yields an empty
     * array, unlike stormCell2JSON.
     */
    public static JSONArray alert2JSON(Context context, String alertId, WatchWarningBox geoObject) {

        JSONArray jsonA = new JSONArray();

        JSONObject jobject = new JSONObject();

        // The style is looked up by the box's type and subtype pair.
        WarningTypeSelector eCallType = new WarningTypeSelector(geoObject.getType(), geoObject.getSubType());
        InteractiveWebMapActivity act = (InteractiveWebMapActivity) context;
        WarningStyle warningStyle = act.getSettingsAccessor().getWarningStyle(eCallType);

        try {
            jobject.put("id", alertId);

            // Fill and outline keys are written only when the style enables them, so the map sees
            // absent keys rather than false values.
            if (warningStyle.drawFilled) {
                jobject.put("drawFilled", warningStyle.drawFilled);
                // The ARGB int is split into a hex color and an opacity: 0x80FF0000 gives hex
                // 80ff0000, so fillColor is #ff0000 and fillOpacity is 0x80 / 255, about 0.502.
                jobject.put("fillColor", "#" + Integer.toHexString(warningStyle.fillColor).substring(2));
                jobject.put("fillOpacity", Integer.parseInt(Integer.toHexString(warningStyle.fillColor).substring(0, 2), 16) / 255f);
            }
            if (warningStyle.drawOutlined) {
                jobject.put("drawOutlined", warningStyle.drawOutlined);
                // Same ARGB split as the fill color, applied to the outline color.
                jobject.put("outlineColor", "#" + Integer.toHexString(warningStyle.outlineColor).substring(2));
                jobject.put("outlineOpacity",
                        Integer.parseInt(Integer.toHexString(warningStyle.outlineColor).substring(0, 2), 16) / 255f);
            }

            GeoPolygonArea polygon = geoObject.getPolygon();
            ArrayList<TwcGeoPoint> points = polygon.getGeoPoints();
            List<String> geoPoints = new ArrayList<String>();
            // Points are flattened into alternating latitude and longitude strings in degrees; for
            // example, a latitudeE6 of 40712800 becomes "40.7128".
            for (TwcGeoPoint point : points) {
                geoPoints.add(Float.toString(point.getLatitudeE6() / 1000000f));
                geoPoints.add(Float.toString(point.getLongitudeE6() / 1000000f));
            }

            jobject.put("points", geoPoints);

            jsonA.put(jobject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonA;
    }

    /**
     * Serializes a hurricane's forecast cone, track and position icons. The id comes from the
     * hurricane object itself. The cone color drops the alpha byte and no opacity key is written.
     */
    public static JSONArray hurricane2JSON(Context context, String hurricaneId, Hurricane geoObject) {

        JSONObject jobject = new JSONObject();

        try {
            jobject.put("id", geoObject.getId());

            jobject.put("coneColor", "#" + Integer.toHexString(geoObject.getForecastCone().getColor()).substring(2));

            // Cone and track outlines use the same alternating latitude, longitude layout as the
            // points in alert2JSON.
            List<String> geoPoints = new ArrayList<String>();
            ArrayList<TwcGeoPoint> points = geoObject.getForecastCone().getGeoPoints();
            for (TwcGeoPoint point : points) {
                geoPoints.add(Float.toString(point.getLatitudeE6() / 1000000f));
                geoPoints.add(Float.toString(point.getLongitudeE6() / 1000000f));
            }
            jobject.put("conePoints", geoPoints);

            // Creating a new list for each key leaves each earlier list, already passed to
            // jobject, unchanged.
            geoPoints = new ArrayList<String>();
            points = geoObject.getTrack().getGeoPoints();
            for (TwcGeoPoint point : points) {
                geoPoints.add(Float.toString(point.getLatitudeE6() / 1000000f));
                geoPoints.add(Float.toString(point.getLongitudeE6() / 1000000f));
            }
            jobject.put("trackPoints", geoPoints);

            // Icons are triples of marker index, geoY and geoX for each position; for example, a
            // current hurricane contributes "2" followed by its two coordinates.
            geoPoints = new ArrayList<String>();
            ArrayList<HurricanePosition> positions = geoObject.getPositions();
            for (HurricanePosition pos : positions) {
                geoPoints.add(Integer.toString(getMarkerIndex(pos)));
                geoPoints.add(Float.toString(pos.getGeoY()));
                geoPoints.add(Float.toString(pos.getGeoX()));
            }
            jobject.put("icons", geoPoints);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray jsonA = new JSONArray();
        jsonA.put(jobject);

        return jsonA;
    }

    /**
     * Builds callout text: speed and direction lines appear only when the speed is positive,
     * followed by date and time lines from the valid time.
     */
    public static String getStormCellDescription(Context c, StormCell geoObject) {
        StringBuilder sb = new StringBuilder();
        if (geoObject.getSpeed() > 0) {
            sb.append(c.getString(R.string.geo_callout_storm_speed)).append(' ')
                    .append(StringsHelper.getSpeedString(c.getResources(), geoObject.getSpeed()));
            sb.append('\n').append(c.getString(R.string.geo_callout_storm_direction)).append(' ');
            sb.append(StringsHelper.getStrDirectionFromAzimuth(c.getResources(), geoObject.getDirection()));
            sb.append('\n');
        }

        // time and date representation:
        sb.append(c.getString(R.string.geo_callout_date)).append(' ');
        // One formatter is reused: it first formats with the date pattern, then is re-patterned
        // for the time, using DateTimeHelper.chooseFormat to pick the 12-hour or 24-hour resource.
        SimpleDateFormat formatter = new SimpleDateFormat(c.getString(R.string.geo_callout_date_pattern));
        sb.append(formatter.format(geoObject.getValidTime()));
        formatter.applyPattern(DateTimeHelper.chooseFormat(R.string.geo_callout_time_pattern,
                R.string.geo_callout_time_pattern_h24, c));
        sb.append('\n').append(c.getString(R.string.geo_callout_time)).append(' ');
        // No newline follows the time, so the text ends without a trailing line break.
        sb.append(formatter.format(geoObject.getValidTime()));

        return sb.toString();
    }

    /**
     * Unlike the other methods, this one is an instance method, so callers need a GeoDataUtil
     * object. It first tries the combined key; a type of 2 with subtype 5 gives wa_2_5. If that
     * lookup returns null, it builds "subtype type" from the ww_subtype_ and ww_type_ resources.
     */
    public String getAlertRowTitle(Context appContext, WatchWarningBox geoObject) {
        StringBuilder sb = new StringBuilder();
        sb.append(WEATHER_ALERT_PREFIX).append("_").append(geoObject.getType()).append("_").append(geoObject.getSubType());

        String alertStrId = sb.toString();
        String result = ResourceUtils.getString(alertStrId, appContext);

        if (result == null) {
            sb.setLength(0); // clearing buffer
            sb.append(ResourceUtils.getString(WW_SUBTYPE_PREFIX + geoObject.getSubType(), appContext)).append(' ');
            sb.append(ResourceUtils.getString(WW_TYPE_PREFIX + geoObject.getType(), appContext));
            result = sb.toString();
        }

        return result;
    }

    /**
     * The strength line appears only for HURRICANE positions; direction, speed and max winds
     * always follow, each ending in a newline.
     */
    public static String getHurricanePositionDescription(Context c, HurricanePosition geoObject) {
        StringBuilder sb = new StringBuilder();
        if (HurricanePosition.Type.HURRICANE == geoObject.getType()) {
            sb.append(c.getString(R.string.geo_callout_hurricane_strength)).append(' ').append(geoObject.getStrength());
            sb.append('\n');
        }

        sb.append(c.getString(R.string.geo_callout_storm_direction)).append(' ').append(geoObject.getDirection());
        sb.append('\n');
        sb.append(c.getString(R.string.geo_callout_storm_speed)).append(' ')
                .append(StringsHelper.getSpeedString(c.getResources(), geoObject.getSpeed()));
        sb.append('\n');
        sb.append(c.getString(R.string.geo_callout_hurricane_max_winds)).append(' ')
                .append(StringsHelper.getSpeedString(c.getResources(), geoObject.getMaxWinds()));
        sb.append('\n');

        // time and date representation:
        String[] dateTimeParts = geoObject.getValidTime().split(" ");

        // The valid time is split on single spaces. With fewer than six tokens, no date or time is
        // shown, and tokens past the sixth are ignored. Tokens t0 t1 t2 form the date line and t3
        // t4 t5 the time line, each followed by a trailing space.
        if (dateTimeParts.length >= DATE_TIME_PARTS) {
            sb.append(c.getString(R.string.geo_callout_date)).append(' ').append(dateTimeParts[0]).append(' ');
            sb.append(dateTimeParts[1]).append(' ').append(dateTimeParts[2]).append(' ');
            sb.append('\n');
            sb.append(c.getString(R.string.geo_callout_time)).append(' ').append(dateTimeParts[3]).append(' ');
            sb.append(dateTimeParts[4]).append(' ').append(dateTimeParts[5]).append(' ');
        }

        return sb.toString();
    }

}
