package com.weather.dal2.locations;

import android.util.Log;

import com.weather.dal2.dsx.RecordSets;
import com.weather.dal2.net.ParsingSimpleHttpGetRequest;
import com.weather.dal2.net.Receiver;
import com.weather.dal2.turbo.sun.TurboSunSets;
import com.weather.dal2.turbo.sun.TurboSunSetsData;
import com.weather.dal2.turbo.sun.WeatherDataUrls;
import com.weather.util.DataUnits;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.regex.Pattern;

/**
 * Hidden secrets of the DAL.  Don't count on this being stable.
 */
public final class EasterEgg {
    //
    // Easter Egg Locations
    //

    private static final String TAG = "EasterEgg";
    /**
     * Splits on one comma or one space. For example, "33.7, -84.4" gives three tokens, one of them
     * empty, and is rejected by the length check below.
     */
    private static final Pattern COMMA_OR_SPACE = Pattern.compile(",| ");

    private EasterEgg() {
    } // uninstantiatable

    /**
     * Find a location in the system that will respond with a 204.  Only call
     * from dev mode.
     *
     * @return the location, or a dummy one if not found
     */
    static List<Fetcher> find204Location() {
        LogUtil.method(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "find204Location");

        // update this record to send back
        final List<Fetcher> ret = new ArrayList<>();

        // Fallback if no attempt succeeds. The list always holds exactly one fetcher, and a match
        // replaces it at index 0.
        ret.add(new LocationChoice("30022:4:US"));

        // test out 50 random locations; failed attempts are counted too
        int i = 0;
        // Every attempt advances i, whether it gets a reply or throws, so the loop ends on a match
        // or after 50 attempts.
        while (i < 50) {

            // generate random lat/long.
            final Random random = new Random();

            // Maps [0, 1) to latitude [-90, 90) and longitude [-180, 180). For example, 0.75 gives
            // lat 45 and lng 90.
            final double lat = random.nextDouble() * 180 - 90;
            final double lng = random.nextDouble() * 360 - 180;

            // fetch from the server to see if the result code is 204 and if there's sunset data
            try {
                // The weather URL below is built from the returned location's coordinates, not
                // from the random ones.
                final SavedLocation location = LocationConnection.getInstance().fetch(lat, lng, true);
                LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "index: %d, %s", i, location);

                final ParsingSimpleHttpGetRequest<TurboSunSetsData> sswr = new ParsingSimpleHttpGetRequest<>();
                final String url = WeatherDataUrls.buildTurboUrl(location.getLat(), location.getLng(), DataUnits.getCurrentUnitType());
                final TurboSunSets records = sswr.fetch(url, TurboSunSetsData.class, true);
                // A match is a response with daily forecast sun data but no observation record.
                if (records.getObservationSunRecord() == null && records.getDailyForecastSunRecord() != null) {
                    ret.set(0, new LocationChoice(location.getKeyTypeCountry()));
                    LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "found: %s", location);
                    break;
                }
            } catch (ExecutionException e) {
                // Errors whose text contains "404" are logged at debug level and others as
                // warnings. Both still count as an attempt.
                if (e.toString().contains("404")) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, e.toString());
                } else {
                    Log.w(TAG, e.toString(), e);
                }
            } catch (Exception e) {
                Log.w(TAG, e.toString(), e);
            } finally {
                i++;
            }
        }

        return ret;
    }

    /**
     * Find a location in the system that will respond with a 404.  Only call
     * from dev mode.
     *
     * @return the location, or a dummy one if not found
     */
    static List<Fetcher> find404Location() {

        LogUtil.method(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "fina404Location");

        final List<Fetcher> ret = new ArrayList<>();

        ret.add(new LocationChoice("30022:4:US"));

        // test out 50 random locations; failed attempts are counted too
        int i = 0;
        while (i < 50) {

            // generate random lat/long.
            final Random random = new Random();
            final double lat = random.nextDouble() * 180 - 90;
            final double lng = random.nextDouble() * 360 - 180;

            // fetch from the server to see if the data is unusable
            try {
                final SavedLocation location = LocationConnection.getInstance().fetch(lat, lng, true);
                LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "index %d, %s", i, location);
                final ParsingSimpleHttpGetRequest<RecordSets> wxdr = new ParsingSimpleHttpGetRequest<>();
                final String url = WeatherDataUrls.buildTurboUrl(location.getLat(), location.getLng(), DataUnits.getCurrentUnitType());
                // Same URL as in find204Location, but the response is parsed as RecordSets instead
                // of sun sets data.
                final RecordSets records = wxdr.fetch(url, RecordSets.class, true);
                if (records.isUnusableData(false)) {
                    ret.set(0, new LocationChoice(location.getKeyTypeCountry()));
                    LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "found: %s", location);
                    break;
                }
            } catch (ExecutionException e) {
                if (e.toString().contains("404")) {
                    LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "404: %s", e.toString());
                } else {
                    Log.w(TAG, e.toString(), e);
                }
            } catch (Exception e) {
                Log.w(TAG, e.toString(), e);
            } finally {
                i++;
            }
        }

        return ret;
    }

    /**
     * Find a location from the given keyType string.
     *
     * @return the location, or a dummy one if not found
     */
    static List<Fetcher> findKeyTypeLocation(final String keyType) {
        LogUtil.method(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "findKeyTypeLocation", keyType);

        final List<Fetcher> ret = new ArrayList<>();
        ret.add(new LocationChoice("30022:4:US"));

        try {
            // A single lookup. On any exception the fallback stays in place and the error is
            // logged.
            final SavedLocation location = LocationConnection.getInstance().fetch(keyType, true);
            ret.set(0, new LocationChoice(location.getKeyTypeCountry()));
            LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "found: %s", location);
        } catch (Exception e) {
            Log.w(TAG, e.toString(), e);
        }

        return ret;
    }

    /**
     * Find a location that's never there.
     *
     * @return the location, or a dummy one if not found
     */
    static List<Fetcher> findAll204() {

        LogUtil.method(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "findAll204");

        // update this record to send back
        final List<Fetcher> ret = new ArrayList<>();

        ret.add(new LocationChoice("30022:4:US"));

        try {
            // Looks up a fixed key. If the lookup throws, the fallback is returned instead.
            final SavedLocation location = LocationConnection.getInstance().fetch("FAKELOC:1:US", true);
            ret.set(0, new LocationChoice(location.getKeyTypeCountry()));
            LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "found: FAKELOC");
        } catch (Exception e) {
            Log.w(TAG, e.toString(), e);
        }

        return ret;
    }

    /**
     * Find a location from the given lat, long.
     *
     * @return the location, or a dummy one if not found
     */
    static List<Fetcher> findLatLongLocation(final String latLong) {

        LogUtil.method(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "findLatLongLocation", latLong);

        final List<Fetcher> ret = new ArrayList<>();

        // update this record to send back
        ret.add(new LocationChoice("30022:4:US"));

        final String[] tokens = COMMA_OR_SPACE.split(latLong);

        // Anything other than exactly two tokens returns the fallback without a lookup.
        if (tokens.length == 2) {
            // A non-numeric or empty token, such as the first one in ",5", is caught below and
            // returns the fallback.
            try {
                final double lat = Double.valueOf(tokens[0]);
                final double lng = Double.valueOf(tokens[1]);
                final SavedLocation location = LocationConnection.getInstance().fetch(lat, lng, true);
                ret.set(0, new LocationChoice(location.getKeyTypeCountry()));
                LogUtil.d(TAG, LoggingMetaTags.TWC_DAL_LOCATIONS, "found: %s", location);
            } catch (Exception e) {
                Log.w(TAG, e.toString(), e);
            }
        }

        return ret;
    }

    /**
     * Wrapper for location to be fetched.  The keyTypeCountry argument needs to
     * be a string which describes a location in the system.
     */
    private static class LocationChoice implements Fetcher {

        private final String keyTypeCountry;

        LocationChoice(final String keyTypeCountry) {
            this.keyTypeCountry = keyTypeCountry;
        }


        @Override
        public <UserDataT> void fetch(final Receiver<SavedLocation, UserDataT> locationReceiver, final UserDataT userData) {
            final LocationConnection fetcher = LocationConnection.getInstance();
            // Nothing is looked up until fetch is called. The result goes to locationReceiver
            // together with userData.
            fetcher.asyncFetch(keyTypeCountry, locationReceiver, userData, false);
        }

        @Override
        public String getDisplayName() {
            return "LocationChoice{" + "keyTypeCountry='" + keyTypeCountry + '\'' + '}';
        }
    }


}
