/*
 * Reads search-bar and voice-search settings from airlock features, through either a lazily
 * created singleton or a constructor taking supplied features. Voice search getters return values
 * only when both the search bar and Google voice search features are on, and otherwise return null
 * or UNDEFINED. Messages and tooltip settings come from JSON sub-objects of the Google voice
 * search configuration and are cached on the first successful lookup. They do not check whether
 * any feature is on.
 */
package com.weather.Weather.search.feature;

import com.weather.Weather.airlock.AirlockFeature;
import com.weather.baselib.util.parsing.Validation;
import com.weather.util.validation.ValidationException;

import javax.annotation.CheckForNull;

import org.json.JSONObject;

/**
 * A class that provides access to airlock features: <p>
 * 1.  Search Bar Feature<p>
 * 2.  Google Speech Feature<p>
 * 3.  Watson Speech Feature<br>
 *
 */
public class SearchBarFeature {
    private final AirlockFeature googleVoiceSearch;
    private final AirlockFeature searchBarFeature;
    @SuppressWarnings("unused")
	private final AirlockFeature watsonSearch;
    /**
     * These stay null until the configuration holds the sub-object, so each call retries the
     * lookup until then. Once set, they are never refreshed.
     */
    private JSONObject cachedMessages;
    private JSONObject cachedTooltipKVP;

    private SearchBarFeature() {
        this(new AirlockFeature("searchbar.SearchBar"), new AirlockFeature("searchbar.googlevoicesearch"), new AirlockFeature("searchbar.watsonsearch"));
    }

    public SearchBarFeature(AirlockFeature searchBarFeature, AirlockFeature googleVoiceSearch, AirlockFeature watsonSearch) {
        this.searchBarFeature = searchBarFeature;
        this.googleVoiceSearch = googleVoiceSearch;
        this.watsonSearch = watsonSearch;
    }

    @CheckForNull
    public String getMessage(String id) {
        if (cachedMessages == null) {
            JSONObject configObj = googleVoiceSearch.getConfiguration();
            if (configObj != null) {
                cachedMessages = configObj.optJSONObject("messages");
            }
        }
        // opt returns null for a missing id, and the cast passes that null through.
        return cachedMessages != null ? (String) cachedMessages.opt(id) : null;
    }

    public long getTooltipValue(String key, int defaultValue) {
        if (cachedTooltipKVP == null) {
            JSONObject configObj = googleVoiceSearch.getConfiguration();
            if (configObj != null) {
                cachedTooltipKVP = configObj.optJSONObject("tooltip");
            }
        }
        // optInt also converts numeric strings. For example, tooltip {"delay": 5} with key delay
        // gives 5, while a missing key gives defaultValue widened to long.
        return cachedTooltipKVP != null ? cachedTooltipKVP.optInt(key, defaultValue) : defaultValue;
    }

    /**
     * Lazy holder pattern for the singleton.
     *
     * @return the shared instance
     */
    public static SearchBarFeature getInstance() {
        return SearchBarFeatureLazyHolder.INSTANCE;
    }

    private static final class SearchBarFeatureLazyHolder {
        /**
         * Built on the first getInstance call, relying on JVM class initialization to create it
         * only once.
         */
        static final SearchBarFeature INSTANCE = new SearchBarFeature();
    }

    /**
     * @return true if the search bar feature is on
     */
    public boolean isOn() {
        return searchBarFeature.isOn();
    }

    /**
     * @return true if both the search bar feature and the Google voice search feature are on.
     */
    public boolean isVoiceSearchOn() {
        return isOn() && googleVoiceSearch.isOn();
    }

    /**
     * @param key the airlock value key of the icon url
     * @return A valid web icon url or null
     */
    @CheckForNull
    public String getVoiceSearchIconUrl(final String key) {
        String url = null;
        if (isVoiceSearchOn()) {
            String value = googleVoiceSearch.getValue(key);
            try {
                // A ValidationException is caught and dropped, leaving url null.
                url = Validation.validateWebUrl("icon url", value);
            } catch (ValidationException e) {
            }
        }
        return url;
    }

    public boolean isVoiceSearchLocationIn(VoiceSearchLocation location) {
        // Matches UNDEFINED whenever voice search is off or the location value is absent or
        // unknown.
        return location == getVoiceSearchLocation();
    }

    public VoiceSearchLocation getVoiceSearchLocation() {
        if (isVoiceSearchOn()) {
            String value = googleVoiceSearch.getValue("location");
            if (value != null) {
                // Maps the text case-insensitively; unrecognized text becomes UNDEFINED.
                return VoiceSearchLocation.fromString(value);
            }
        }
        return VoiceSearchLocation.UNDEFINED;
    }

    @CheckForNull
    public String getRecordingHints() {
        String hints = null;
        if (isVoiceSearchOn()) {
            hints = googleVoiceSearch.getValue("recordinghints");
        }
        return hints;
    }

    @CheckForNull
    public String getVoiceSearchDescription() {
        return isVoiceSearchOn() ? googleVoiceSearch.getValue("description") : null;
    }
}
