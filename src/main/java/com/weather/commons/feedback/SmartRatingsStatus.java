/*
 * Immutable record of the rating-prompt state, kept as a JSON string in TwcPrefs under
 * SMART_RATINGS_STATUS. It is parsed from that string, new copies come from yesClick, noClick or
 * incrementLaunchCount, and saveYes or saveNo serialize the derived copy back. Long.MAX_VALUE in a
 * date field means no click of that kind is recorded.
 */
package com.weather.commons.feedback;

import com.weather.util.prefs.TwcPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartRatingsStatus {
    private static final String WAS_SHOWN = "wasShown";
    private static final String LAUNCH_COUNT = "launchCount";
    private static final String DATE_USER_CLICKED_YES = "dateUserClickedYes";
    private static final String DATE_USER_CLICKED_NO = "dateUserClickedNo";

    public final boolean wasShown;
    public final int launchCount;
    public final long dateUserClickedYes;
    public final long dateUserClickedNo;

    public SmartRatingsStatus(final String json) throws JSONException {
        // An empty stored string is parsed as "{}", so a first run yields defaults instead of a
        // JSONException.
        this(new JSONObject(json.isEmpty() ? "{}" : json));
    }

    protected SmartRatingsStatus(final JSONObject json) {
        // Missing keys fall back to false and 0, and the two dates fall back to Long.MAX_VALUE.
        wasShown = json.optBoolean(WAS_SHOWN);
        launchCount = json.optInt(LAUNCH_COUNT);
        dateUserClickedYes = json.optLong(DATE_USER_CLICKED_YES, Long.MAX_VALUE);
        dateUserClickedNo = json.optLong(DATE_USER_CLICKED_NO, Long.MAX_VALUE);
    }

    public SmartRatingsStatus(final boolean wasShown, final int launchCount, final long dateUserClickedYes, final long dateUserClickedNo) {
        this.wasShown = wasShown;
        this.launchCount = launchCount;
        this.dateUserClickedYes = dateUserClickedYes;
        this.dateUserClickedNo = dateUserClickedNo;
    }

    /**
     * Stores a derived copy; the status passed in is not changed, so a caller still holding it
     * sees the old values.
     */
    public static void saveYes(final SmartRatingsStatus status, final long time) {
        TwcPrefs.getInstance().putString(TwcPrefs.Keys.SMART_RATINGS_STATUS, status.yesClick(time).toJson());
    }

    public static void saveNo(final SmartRatingsStatus status, final long time) {
        TwcPrefs.getInstance().putString(TwcPrefs.Keys.SMART_RATINGS_STATUS, status.noClick(time).toJson());
    }

    public String toJson() {
        final JSONObject json = new JSONObject();
        // Any failure while filling the object is swallowed, and whatever was put so far is
        // serialized.
        try {
            json.put(WAS_SHOWN, wasShown);
            json.put(LAUNCH_COUNT, launchCount);
            json.put(DATE_USER_CLICKED_YES, dateUserClickedYes);
            json.put(DATE_USER_CLICKED_NO, dateUserClickedNo);
        } catch (final Throwable ignore) {

        }
        return json.toString();
    }

    public SmartRatingsStatus yesClick(final long time) {
        // A yes click resets the no date to Long.MAX_VALUE, so at most one date holds a real time.
        // For example, no at 100 then yes at 200 stores yes=200 and no=Long.MAX_VALUE.
        return new SmartRatingsStatus(true, launchCount, time, Long.MAX_VALUE);
    }

    public SmartRatingsStatus noClick(final long time) {
        return new SmartRatingsStatus(true, launchCount, Long.MAX_VALUE, time);
    }

    public SmartRatingsStatus incrementLaunchCount() {
        // Keeps every other field as it is, including wasShown.
        return new SmartRatingsStatus(wasShown, launchCount + 1, dateUserClickedYes, dateUserClickedNo);
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
