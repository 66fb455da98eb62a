package com.weather.Weather.dfpp.ads;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Parses the downloaded ad and beacon configuration.
 * 
 * @see TwcCfgObject
 */
final class TwcCfgJsonUtils {

    private static final String TAG = "TwcCfgJsonUtils";

    /**
     * Private constructor to avoid public instances.
     */
    private TwcCfgJsonUtils() {
    }

    /**
     * Extract a map of "language_region" to ad unit prefix from the given json.
     * 
     * @param jsonstr downloaded
     * @return map of prefixes; null if none were found
     */
    public static Map<String, String> parsePrefixesFromAdJson( String jsonstr ) {
        Map<String, String> map = null;
        if ( TextUtils.isEmpty(jsonstr) ) {
            // ignore
        }
        else {
            try {
                JSONObject jsonContainer = new JSONObject(jsonstr);

                JSONArray jsonArray = jsonContainer.getJSONArray("adUnitPrefixes");
                final int len = jsonArray.length();
                // The walk goes from the end, so when two entries share a key, the one nearer the
                // front is put last and wins. A missing field throws and ends the loop, and the
                // entries already added from later positions are still returned.
                for ( int ii = len - 1; ii >= 0; --ii ) {
                    JSONObject jsonmap = jsonArray.getJSONObject(ii);
                    String language = jsonmap.getString("language");
                    String region = jsonmap.getString("region");
                    String prefix = jsonmap.getString("adUnitPrefix");

                    if ( TextUtils.isEmpty(language) || TextUtils.isEmpty(region) || TextUtils.isEmpty(prefix) ) {
                        continue;
                    }

                    // For example, language "en" and region "US" give the key "en_US".
                    String key = language + "_" + region;
                    // The map is created lazily, so null rather than an empty map means no usable
                    // entry was found.
                    if ( map == null ) {
                        map = new ConcurrentHashMap<String, String>();
                    }
                    map.put(key, prefix);
                }
            }
            catch ( Exception e ) {
                Log.i(TAG, "cfg- parsePrefixesFromAdJson ex: " + e);
            }
            Log.i(TAG, "cfg- parsePrefixesFromAdJson prefixes=" + map);
        }

        return map;
    }

    /**
     * Extract a map of ad slots, keyed by slot name, from the given json.
     * 
     * @param jsonstr downloaded
     * @return map of slots; null if none were found
     */
    public static Map<String, TwcAdSlot> parseSlotsFromAdJson( String jsonstr ) {
            Log.d(TAG, "parseSlotsFromAdJson start");
        Map<String, TwcAdSlot> map = null;
        if ( TextUtils.isEmpty(jsonstr) ) {
            // ignore
        }
        else {
            try {
                JSONObject jsonContainer = new JSONObject(jsonstr);

                JSONArray jsonArray = jsonContainer.getJSONArray("adSlots");
                final int len = jsonArray.length();
                // Same reverse walk as the prefixes: for a repeated slotName the entry nearer the
                // front wins, and an exception keeps only the slots parsed so far.
                for ( int ii = len - 1; ii >= 0; --ii ) {
                    JSONObject jsonmap = jsonArray.getJSONObject(ii);
                    final String slotName = jsonmap.getString("slotName");
                    final String adUnitSuffix = jsonmap.getString("adUnitSuffix");
                    // This field is read before the emptiness check, so an entry lacking
                    // requiresAdRefresh aborts the loop even when its name or suffix is empty.
                    final boolean requiresAdRefresh = jsonmap.getBoolean("requiresAdRefresh");

                    if ( TextUtils.isEmpty(slotName) || TextUtils.isEmpty(adUnitSuffix) ) {
                        continue;
                    }

                    if ( map == null ) {
                        map = new ConcurrentHashMap<String, TwcAdSlot>();
                    }
                    map.put(slotName, new TwcAdSlot(slotName, adUnitSuffix, requiresAdRefresh));
                }
            }
            catch ( Exception e ) {
                Log.i(TAG, "cfg- parseSlotsFromAdJson ex: " + e);
            }
            Log.i(TAG, "cfg- parseSlotsFromAdJson slots=" + map);
        }

        return map;
    }

    /**
     * Extract the ad controller timers (MIN_REFRESH_SEC and AUTO_REFRESH_AFTER_SEC) from the given json.
     * 
     * @param jsonstr downloaded
     * @return null if jsonstr is empty; never throws exception
     */
    public static SparseIntArray parseTimersFromAdJson( String jsonstr ) {
        SparseIntArray sparse = null;
        if ( TextUtils.isEmpty(jsonstr) ) {
            // ignore
        }
        else {
            // The array is created before parsing, so any non-empty input returns a non-null
            // array. It has no entries if "timers" or the first key is missing, and only the
            // minimum if the second key is missing.
            sparse = new SparseIntArray(2);
            try {
                JSONObject jsonContainer = new JSONObject(jsonstr);
                JSONObject subcontainer = jsonContainer.getJSONObject("timers");
                // The key string must match the downloaded json exactly as spelled.
                final int mininumRefreshIntervalSeconds = subcontainer.getInt("mininumRefreshIntervalSeconds");
                // Keys are TimerKey ordinals, so readers must index with ordinal() as well.
                sparse.put(TwcCfgObject.TimerKey.MIN_REFRESH_SEC.ordinal(), mininumRefreshIntervalSeconds);

                final int autoRefreshSeconds = subcontainer.getInt("autoRefreshSeconds");
                sparse.put(TwcCfgObject.TimerKey.AUTO_REFRESH_AFTER_SEC.ordinal(), autoRefreshSeconds);
            }
            catch ( Exception e ) {
                Log.i(TAG, "cfg- parseTimersFromAdJson ex: " + e);
            }
            Log.i(TAG, "cfg- parseTimersFromAdJson end");
        }

        return sparse;
    }

    /**
     * Extract a unicorn url from the given json.
     * 
     * @param jsonstr that may contain a unicorn-url
     * @return url; null if errors; never throws exception
     */
    public static String parseUnicornUrlFromAdJson( String jsonstr ) {
        String url = null;
        if ( TextUtils.isEmpty(jsonstr) ) {
            // ignore
        }
        else {
            try {
                JSONObject jsonContainer = new JSONObject(jsonstr);
                JSONObject subcontainer = jsonContainer.getJSONObject("gpt_url");
                // Both levels are required; a missing gpt_url object or umuri field leaves url
                // null.
                url = subcontainer.getString("umuri");
            }
            catch ( Exception e ) {
                Log.i(TAG, "cfg- parseUnicornUrlFromAdJson ex: " + e);
            }
            Log.i(TAG, "cfg- parseUnicornUrlFromAdJson url=" + url);
        }

        return url;
    }

    /**
     * Given a beacons xml string, generate the corresponding Java data structure. Errors are logged, not thrown.
     * 
     * @param xmlstr may not be null
     * @return Java data structure corresponding to the given xml; null if error
     */
    public static OmnitureUrlManager parseBeaconsFromBeaconXml( String xmlstr ) {
        Log.d(TAG, "cfg- parseBeaconsFromBeaconXml start");
        OmnitureUrlManager beaconsContainer = null;

        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();

            // external entities are not needed; ignore readers that cannot turn them off
            try {
                // The features must be set before parse to take effect. A reader that rejects them
                // still parses with its defaults, and the rejection is only logged.
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            }
            catch ( Exception e ) {
                Log.w(TAG, "cfg- parseBeaconsFromBeaconXml entity features unsupported: " + e);
            }

            OmnitureXmlContentHandler dataHandler = new OmnitureXmlContentHandler();
            xr.setContentHandler(dataHandler);
            // A null xmlstr throws here; the exception is caught and the method returns null.
            Log.d(TAG, "cfg- parseBeaconsFromBeaconXml xml.len=" + xmlstr.length());
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlstr.getBytes("UTF-8"));
            xr.parse(new InputSource(bais));

            // Reached only when parse completes without exception. The returned object is the
            // shared getInstance() instance, not one built by this method.
            beaconsContainer = OmnitureUrlManager.getInstance();
            Log.d(TAG, "cfg- parseBeaconsFromBeaconXml handler done");
        }
        catch ( Exception ex ) {
            Log.e(TAG, "cfg- parseBeaconsFromBeaconXml ex=" + ex);
            ex.printStackTrace();
        }

        Log.d(TAG, "cfg- parseBeaconsFromBeaconXml end");
        return beaconsContainer;
    }

    /**
     * Leaves beacon xml untouched and re-serializes anything else as a JSON object, dropping
     * whitespace; for example, "{ \"a\" : 1 }" becomes "{\"a\":1}". Text that is not a JSON
     * object, including a top-level array, yields null. A null rawBody throws
     * NullPointerException, because this check runs outside the try.
     */
    public static String validateAndCompact( String rawBody ) {
        Log.d(TAG, "cfg- validateAndCompact");
        String unicorn = rawBody;
        // The body must begin with exactly this text. Leading whitespace or an XML declaration
        // sends it down the JSON path, where it fails and yields null.
        if ( unicorn.startsWith("<beacon_config") ) {
            Log.w(TAG, "cfg- validateAndCompact found beacon_config xml");
        }
        else {
            try {
                JSONObject jsonContainer = new JSONObject(rawBody);
                unicorn = jsonContainer.toString();
            }
            catch ( Exception ex ) {
                Log.e(TAG, "cfg- validateAndCompact ex: " + ex);
                unicorn = null;
            }
        }
        return unicorn;
    }
}
