/*
 * Handles the glance screen's alert toggles and list actions. Enabling or disabling an alert item
 * writes that alert type's notification flag to the follow-me location or to a fixed saved
 * location. It then updates the overall alert preference keys, flags the shared alert service
 * manager for a sync, and records analytics through the glance recorder. Most lifecycle hooks do
 * nothing: resume asks the view to set up its UI, and pause reports whether the no-content state
 * was shown and whether the list was scrolled. Helper methods scan a map operation's slots for the
 * first location whose key matches.
 */
package com.weather.personalization.glance;

import com.google.common.base.Preconditions;
import com.weather.Weather.locations.adapters.policy.AlertEnabledLocationSelectedOnInitPolicy;
import com.weather.commons.analytics.Attribute;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.facade.WeatherAlertUtil;
import com.weather.commons.glance.provider.GlanceAlert;
import com.weather.commons.glance.provider.GlanceAlertsManager;
import com.weather.commons.glance.provider.GlanceListItem;
import com.weather.commons.glance.provider.GlanceProductType;
import com.weather.commons.push.AlertServiceManager;
import com.weather.commons.push.ProductType;
import com.weather.dal2.locations.AlertType;
import com.weather.dal2.locations.FixedLocations;
import com.weather.dal2.locations.FollowMe;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.android.bundle.ReadonlyBundle;
import com.weather.util.prefs.Prefs;
import com.weather.util.prefs.TwcPrefs.Keys;

import java.util.List;

import static com.weather.dal2.locations.AlertType.SIGNIFICANT_WEATHER_ALERTS_LIST;
import static com.weather.util.prefs.TwcPrefs.Keys.BREAKING_NEWS_ALERTS;
import static com.weather.util.prefs.TwcPrefs.Keys.DENSE_FOG;
import static com.weather.util.prefs.TwcPrefs.Keys.EXTREME_COLD;
import static com.weather.util.prefs.TwcPrefs.Keys.EXTREME_HEAT;
import static com.weather.util.prefs.TwcPrefs.Keys.HEAVY_RAIN;
import static com.weather.util.prefs.TwcPrefs.Keys.HEAVY_SNOWFALL;
import static com.weather.util.prefs.TwcPrefs.Keys.HIGH_WIND;
import static com.weather.util.prefs.TwcPrefs.Keys.ICE;
import static com.weather.util.prefs.TwcPrefs.Keys.SIGNIFICANT_WEATHER_FORECAST_ALERTS;
import static com.weather.util.prefs.TwcPrefs.Keys.THUNDERSTORM;
import static com.weather.util.prefs.TwcPrefs.Keys.WINTER_WEATHER_ALERTS;

class DefaultWeatherGlanceFragmentPresenter implements WeatherGlancePresenter {
    private final FollowMe followMe;
    private final GlanceAlertsManager alertsManager;
    private final WeatherGlanceLocalyticsRecorder glanceLocalyticsRecorder;
    protected final Prefs<Keys> prefs;
    private final FixedLocations fixedLocations;
    private final WeatherGlanceView weatherGlanceView;
    /**
     * Static, so one value is shared by every presenter instance and outlives any single one; it
     * is written by onScrolled or the static setter and read in pause.
     */
    private static boolean isScrolled;
    /**
     * Set by setNoContentDisplay and read in pause; it starts false, so nothing is recorded for
     * no-content until the view reports it.
     */
    private boolean noContentDisplay;

    public DefaultWeatherGlanceFragmentPresenter(
            final WeatherGlanceView weatherGlanceView,
            final GlanceAlertsManager alertsManager,
            final LocalyticsHandler localyticsHandler,
            final WeatherGlanceLocalyticsRecorder glanceLocalyticsRecorder,
            final Prefs<Keys> prefs,
            final FollowMe followMe,
            final FixedLocations fixedLocations) {
        this.weatherGlanceView = weatherGlanceView;
        this.alertsManager = alertsManager;
        this.glanceLocalyticsRecorder = glanceLocalyticsRecorder;
        this.prefs = prefs;
        this.followMe = followMe;
        this.fixedLocations = fixedLocations;

    }

    @Override
    public void create() {
        //leave blank
    }

    @Override
    public void resume() {
        // Each resume rebuilds the view's UI, so setup work there repeats every time the screen
        // returns to the foreground.
        this.weatherGlanceView.setupUI();
    }

    private boolean isNoContentDisplay() {
        return noContentDisplay;
    }

    @Override
    public void pause(){
        // The no-content event is recorded only when the flag is true, but the scrolled attribute
        // is recorded on every pause, as YES or NO.
        if (isNoContentDisplay()){
            glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.NO_CONTENT);
        }

        if (isScrolled){
            glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.SCROLLED);
        }else {
            glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.NO.getName(), GlanceTags.GlanceAttributes.SCROLLED);
        }
    }

    @Override
    public void destroy() {
        //leave blank
    }

    @Override
    public void appStarted() {
        //leave blank
    }

    @Override
    public void appStopped() {
        //leave blank
    }

    @Override
    public void alertEnabled(final GlanceListItem glanceAlert, final boolean undo) {
        // An item whose location equals the follow-me location updates followMe; otherwise
        // fixedLocations is updated only when the item has a location, so an item with a null
        // location changes no location's flag.
        SavedLocation glanceLocation = glanceAlert.getSavedLocation();
        SavedLocation followMeLocation = followMe.getLocation();
        // The null check comes first because equals is called on the follow-me location itself.
        if ((followMeLocation != null) && (followMeLocation.equals(glanceLocation))) {
            followMe.setNotification(glanceAlert.getProductType().getAlertType(), true);
        } else {
            final SavedLocation savedLocation = glanceAlert.getSavedLocation();
            if (savedLocation != null) {
                fixedLocations.setNotification(savedLocation, glanceAlert.getProductType().getAlertType(), true);
            }
        }

        // An undo re-applies the state silently, without showing the snackbar again.
        if (!undo) {
            weatherGlanceView.showAlertEnabledSnackBar(glanceAlert);
        }
        //if alert key is present then change to true
        Keys overAllKey = glanceAlert.getOverAllAlertKey();
        // The overall switch for the item's group is turned on first. The significant-weather key
        // then cascades to every significant and winter alert type for the location. Other keys
        // turn on their parent group when the alert belongs to the significance or winter-weather
        // subset.
        if (overAllKey != null) {
            prefs.putBoolean(overAllKey, true);
            if (glanceAlert.getOverAllAlertKey() == SIGNIFICANT_WEATHER_FORECAST_ALERTS) {
                if (glanceLocation != null) {
                    changeAllSigWeatherAlert(true, glanceLocation);
                }
            } else {
                if (WeatherAlertUtil.isAlertSubSetOfSignificanceAlert(glanceAlert)) {
                    prefs.putBoolean(SIGNIFICANT_WEATHER_FORECAST_ALERTS, true);
                } else if (WeatherAlertUtil.isAlertSubSetOfWinterWeatherAlert(glanceAlert)) {
                    prefs.putBoolean(WINTER_WEATHER_ALERTS, true);
                } else if (glanceAlert.getOverAllAlertKey() == BREAKING_NEWS_ALERTS) {
                    prefs.putBoolean(BREAKING_NEWS_ALERTS, true);
                }

            }
        }
        // The sync flag is set whichever branches ran above, including when no location flag
        // changed.
        AlertServiceManager.getInstance().setNeedsSync(true);

        // Product types that getLocalyticsValue does not map give null and record no ACTIVE event;
        // the ENABLED event is recorded in every case.
        final Attribute localyticsValue = getLocalyticsValue(glanceAlert);
        if (localyticsValue != null) {
            glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.ACTIVE.getName(), localyticsValue);
        }
        glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.ENABLED);

        // Only items that are GlanceProductType instances increment the recorder's no-content
        // enable counter.
        if (glanceAlert instanceof GlanceProductType) {
            glanceLocalyticsRecorder.incrementValueOfAlertEnableFromNoContent();
        }
    }

    /**
     * Sets value on every alert type in both the significant and the winter lists for this
     * location through fixedLocations. It then writes the same value to the significant overall
     * key, each of its sub-keys, and the winter overall key.
     */
    private void changeAllSigWeatherAlert(boolean value, SavedLocation glanceLocation) {
        for (AlertType signAlert : SIGNIFICANT_WEATHER_ALERTS_LIST) {
            fixedLocations.setNotification(glanceLocation, signAlert, value);
        }
        for (AlertType winterAlert : AlertType.WINTER_WEATHER_ALERTS_LIST) {
            fixedLocations.setNotification(glanceLocation, winterAlert, value);
        }
        prefs.putBoolean(SIGNIFICANT_WEATHER_FORECAST_ALERTS, value);
        prefs.putBoolean(HIGH_WIND, value);
        prefs.putBoolean(EXTREME_COLD, value);
        prefs.putBoolean(HEAVY_SNOWFALL, value);
        prefs.putBoolean(ICE, value);
        prefs.putBoolean(EXTREME_HEAT, value);
        prefs.putBoolean(THUNDERSTORM, value);
        prefs.putBoolean(HEAVY_RAIN, value);
        prefs.putBoolean(DENSE_FOG, value);
        prefs.putBoolean(WINTER_WEATHER_ALERTS, value);
    }

    /**
     * Maps the item's product type to an analytics attribute by identity comparison and returns
     * null for any type not listed. Some types share an attribute: both PRODUCT_RAINSNOW and
     * HEAVY_RAIN give RAIN_SNOW_ALERT.
     */
    private Attribute getLocalyticsValue(final GlanceListItem glanceListItem) {
        Attribute localyticsAttribute = null;
        if (glanceListItem.getProductType() == ProductType.PRODUCT_REAL_TIME_RAIN) {
            localyticsAttribute = GlanceTags.GlanceAttributes.REAL_TIME_RAIN_ALERT;
        } else if (glanceListItem.getProductType() == ProductType.PRODUCT_LIGHTNING_STRIKES) {
            localyticsAttribute = GlanceTags.GlanceAttributes.LIGHTNING_ALERT;
        } else if (glanceListItem.getProductType() == ProductType.PRODUCT_RAINSNOW) {
            localyticsAttribute = GlanceTags.GlanceAttributes.RAIN_SNOW_ALERT;
        } else if (glanceListItem.getProductType() == ProductType.PRODUCT_NATIONAL_WEATHER_SERVICE) {
            localyticsAttribute = GlanceTags.GlanceAttributes.SEVERE;
        } else if (glanceListItem.getProductType() == ProductType.PRODUCT_POLLEN) {
            localyticsAttribute = GlanceTags.GlanceAttributes.POLLEN;
        } else if (glanceListItem.getProductType() == ProductType.SIGNIFICANT_WEATHER_FORECAST) {
            localyticsAttribute = GlanceTags.GlanceAttributes.SIGNIFICANT_WEATHER;
        } else if (glanceListItem.getProductType() == ProductType.HEAVY_RAIN) {
            localyticsAttribute = GlanceTags.GlanceAttributes.RAIN_SNOW_ALERT;
        } else if (glanceListItem.getProductType() == ProductType.THUNDERSTORM) {
            localyticsAttribute = GlanceTags.GlanceAttributes.THUNDERSTORM;
        } else if (glanceListItem.getProductType() == ProductType.EXTREME_HEAT) {
            localyticsAttribute = GlanceTags.GlanceAttributes.EXTREME_HEAT;
        } else if (glanceListItem.getProductType() == ProductType.HIGH_WIND) {
            localyticsAttribute = GlanceTags.GlanceAttributes.HIGH_WIND;
        } else if (glanceListItem.getProductType() == ProductType.DENSE_FOG) {
            localyticsAttribute = GlanceTags.GlanceAttributes.DENSE_FOG;
        } else if (glanceListItem.getProductType() == ProductType.EXTREME_COLD) {
            localyticsAttribute = GlanceTags.GlanceAttributes.EXTREME_COLD;
        }else if (glanceListItem.getProductType() == ProductType.PRODUCT_BREAKINGNEWS) {
            localyticsAttribute = GlanceTags.GlanceAttributes.BREAKING_NEWS;
        }
        return localyticsAttribute;
    }

    /**
     * Location handling mirrors alertEnabled. Only the significant-weather overall key cascades
     * here. Any other overall key is turned off only when no location still has this alert type
     * enabled.
     */
    @Override
    public void alertDisabled(final GlanceListItem glanceAlert, final boolean undo) {
        SavedLocation glanceLocation = glanceAlert.getSavedLocation();
        SavedLocation followMeLocation = followMe.getLocation();
        if ((followMeLocation != null) && (followMeLocation.equals(glanceLocation))) {
            followMe.setNotification(glanceAlert.getProductType().getAlertType(), false);
        } else {
            final SavedLocation savedLocation = glanceAlert.getSavedLocation();
            if (savedLocation != null) {
                fixedLocations.setNotification(savedLocation, glanceAlert.getProductType().getAlertType(), false);
            }
        }
        if (!undo) {
            weatherGlanceView.showAlertDisabledSnackBar(glanceAlert);
        }
        if (glanceAlert.getOverAllAlertKey() != null) {
            if (glanceAlert.getOverAllAlertKey() == SIGNIFICANT_WEATHER_FORECAST_ALERTS) {
                if (glanceLocation != null) {
                    changeAllSigWeatherAlert(false, glanceLocation);
                }
            }
        }

        // The INACTIVE event is recorded only for mapped product types; the DISABLED event is
        // always recorded.
        final Attribute valueOfFoot2 = getLocalyticsValue(glanceAlert);
        if (valueOfFoot2 != null) {
            glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.INACTIVE.getName(), valueOfFoot2);
        }
        glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.DISABLED);
        AlertServiceManager.getInstance().setNeedsSync(true);
        // This check runs after the location's flag was cleared above; doing it earlier would
        // still see this location as enabled. For example, if thunderstorm alerts are turned off
        // at one location but stay on at another, the check is true and the overall key stays on.
        boolean shouldMakeSwitchOn = shouldMakeSwitchOn(glanceAlert.getProductType().getAlertType());
        if (shouldMakeSwitchOn == false){
            if (glanceAlert.getOverAllAlertKey() != null){
                prefs.putBoolean(glanceAlert.getOverAllAlertKey(), false);
            }
        }
    }

    /**
     * Returns true when the policy selects the follow-me location for this alert type. Otherwise
     * it scans the fixed locations and stops at the first one selected. With no follow-me match
     * and an empty list, it returns false.
     */
    private boolean shouldMakeSwitchOn(AlertType alertType) {
        boolean isSwitchOn = false;
        SavedLocation followMeLocation = followMe.getLocation();
        AlertEnabledLocationSelectedOnInitPolicy alertEnabledLocationSelectedOnInitPolicy = new AlertEnabledLocationSelectedOnInitPolicy(alertType);
        if (followMeLocation != null && alertEnabledLocationSelectedOnInitPolicy.isSelected(followMeLocation)) {
            isSwitchOn = true;
        } else {
            final List<SavedLocation> validLocations = this.fixedLocations.viewLocations();
            for (SavedLocation location : validLocations) {
                if (alertEnabledLocationSelectedOnInitPolicy.isSelected(location)) {
                    isSwitchOn = true;
                    break;
                }
            }
        }
        return isSwitchOn;
    }

    @Override
    public void deleteAlert(final GlanceAlert glanceAlert) {
        // The alert is marked deleted before the view refreshes, so the refreshed list reflects
        // the deletion.
        alertsManager.markDeleted(glanceAlert);
        weatherGlanceView.updateGlanceAlerts();
        glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.DELETED);
    }


    @Override
    public void onBackPressed() {
        //leave blank
    }

    @Override
    public void onLocationTabSelected() {
        //leave blank
    }

    @Override
    public void onTimeLineTabSelected() {
        //leave blank
    }

    @Override
    public String retrieveLocation(final ReadonlyBundle bundle) {
        // Always returns null; this presenter takes nothing from the bundle.
        return null;
    }


    @Override
    public void setNoContentDisplay(final boolean blnNoContent) {
        noContentDisplay = blnNoContent;
    }

    @Override
    public void onScrolled(final int dx, final int dy) {
        // Only the vertical delta counts. Each callback overwrites the flag, so it reflects the
        // latest scroll event, not whether scrolling ever happened: a callback with dy 5 followed
        // by one with dy 0 leaves it false when pause runs.
        if (dy != 0) {
            setScrolled(true);
        } else {
            setScrolled(false);
        }
    }

    /**
     * Being static, this resets or sets the flag for every presenter instance at once.
     */
    public static void setScrolled(boolean scrolled) {
        DefaultWeatherGlanceFragmentPresenter.isScrolled = scrolled;
    }

    @Override
    public int getLocationIndex(final String countryKey, final GlanceMapOperation glanceMapOperation, int maxLocations) {
        // Null arguments make Preconditions throw NullPointerException before any slot is read.
        Preconditions.checkNotNull(countryKey);
        Preconditions.checkNotNull(glanceMapOperation);
        int locationIndex = -1;

        // Slots 0 to maxLocations minus 1 are checked in order. Only slots the map operation
        // reports as location types are compared, and the first match wins. The result is -1 when
        // nothing matches or when maxLocations is zero or negative.
        for (int i = 0; i < maxLocations; i++) {
            final boolean locationType = glanceMapOperation.isLocationType(i);
            if (locationType) {
                if (compareLocation(i, countryKey, glanceMapOperation)) {
                    locationIndex = i;
                    break;
                }
            }
        }
        return locationIndex;
    }

    public boolean compareLocation(final int locationIndex, final String keyTypeCounty, final GlanceMapOperation glanceMapOperation) {
        Preconditions.checkNotNull(keyTypeCounty);
        Preconditions.checkNotNull(glanceMapOperation);
        boolean equalCityKey = false;
        // A slot with no location gives false. Otherwise the location's key-type-country string is
        // compared with the given key using equals.
        final SavedLocation savedLocation = glanceMapOperation.getLocation(locationIndex);
        if (savedLocation != null) {
            equalCityKey = savedLocation.getKeyTypeCountry().equals(keyTypeCounty);
        }
        return equalCityKey;
    }

    @Override
    public void setGlanceTab(final String countryKey, final int defaultLocPagePosition) {
        //leave blank
    }


    @Override
    public void clickedOnViewCurrentCondition(final SavedLocation currentLocation) {
        weatherGlanceView.openCurrentCondition(currentLocation);
    }

    @Override
    public void glanceAlertItemSelected(final GlanceAlert glanceAlert) {
        // The alert is marked viewed before the view refreshes, so the refreshed list shows the
        // viewed state, and then the detail click is recorded.
        this.alertsManager.markViewed(glanceAlert);
        this.weatherGlanceView.updateGlanceAlerts();
        this.glanceLocalyticsRecorder.recordWeatherGlanceLocalytics(GlanceTags.GlanceValues.YES.getName(), GlanceTags.GlanceAttributes.CLICKED_DETAILS);

    }
}
