package com.weather.util.log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Meta tags of the older logging ({@link LogUtil}): each set starts with "all", so a filter on
 * "all" matches every domain, followed by the domain's own tag.
 */
public final class LoggingMetaTags {

    public static final Set<String> ALL = Collections.singleton("all");

    public static final Set<String> TWC_AD = tags("TWC_AD");
    public static final Set<String> TWC_AD_BIDDING = tags("TWC_AD_BIDDING");
    public static final Set<String> TWC_AD_CARD = tags("TWC_AD_CARD");
    public static final Set<String> TWC_AD_STARTUP = tags("TWC_AD_STARTUP");
    public static final Set<String> TWC_AIRLOCK = tags("TWC_AIRLOCK");
    public static final Set<String> TWC_AIR_QUALITY = tags("TWC_AIR_QUALITY");
    public static final Set<String> TWC_ALERTS = tags("TWC_ALERTS");
    public static final Set<String> TWC_APP_STARTUP = tags("TWC_APP_STARTUP");
    public static final Set<String> TWC_BEACON = tags("TWC_BEACON");
    public static final Set<String> TWC_BITMAPS = tags("TWC_BITMAPS");
    public static final Set<String> TWC_BREAKING_NEWS = tags("TWC_BREAKING_NEWS");
    public static final Set<String> TWC_CARD_FEED = tags("TWC_CARD_FEED");
    public static final Set<String> TWC_DAILY_DIGEST_ACTIVATION = tags("TWC_DAILY_DIGEST_ACTIVATION");
    public static final Set<String> TWC_DAILY_FORECAST = tags("TWC_DAILY_FORECAST");
    public static final Set<String> TWC_DAL_LOCATIONS = tags("TWC_DAL_LOCATIONS");
    public static final Set<String> TWC_DAL_WXD_TRANSLATION = tags("TWC_DAL_WXD_TRANSLATION");
    public static final Set<String> TWC_DEEPLINK = tags("TWC_DEEPLINK");
    public static final Set<String> TWC_EVENT_FEED = tags("TWC_EVENT_FEED");
    public static final Set<String> TWC_FOLLOW_ME = tags("TWC_FOLLOW_ME");
    public static final Set<String> TWC_GENERAL = tags("TWC_GENERAL");
    public static final Set<String> TWC_GENERIC_MARKETING = tags("TWC_GENERIC_MARKETING");
    public static final Set<String> TWC_HEALTH_ACTIVITIES = tags("TWC_HEALTH_ACTIVITIES");
    public static final Set<String> TWC_HOURLY_FORECAST = tags("TWC_HOURLY_FORECAST");
    public static final Set<String> TWC_HURRICANE_VIEW = tags("TWC_HURRICANE_VIEW");
    public static final Set<String> TWC_IN_APP = tags("TWC_IN_APP");
    public static final Set<String> TWC_LOCALYTICS = tags("TWC_LOCALYTICS");
    public static final Set<String> TWC_LOCATION = tags("TWC_LOCATION");
    public static final Set<String> TWC_MAIN_FEED = tags("TWC_MAIN_FEED");
    public static final Set<String> TWC_MAP = tags("TWC_MAP");
    public static final Set<String> TWC_METRICS = tags("TWC_METRICS");
    public static final Set<String> TWC_METRICS_REPORTER_MIN_REP_WEBSERVICE = tags("TWC_METRICS_REPORTER_MIN_REP_WEBSERVICE");
    public static final Set<String> TWC_M_PARTICLE = tags("TWC_M_PARTICLE");
    public static final Set<String> TWC_NAVIGATION = tags("TWC_NAVIGATION");
    public static final Set<String> TWC_NEWS = tags("TWC_NEWS");
    public static final Set<String> TWC_NOTIFICATIONS = tags("TWC_NOTIFICATIONS");
    public static final Set<String> TWC_PERMISSIONS = tags("TWC_PERMISSIONS");
    public static final Set<String> TWC_PIP = tags("TWC_PIP");
    public static final Set<String> TWC_PLANNING_MOMENTS_VIEW = tags("TWC_PLANNING_MOMENTS_VIEW");
    public static final Set<String> TWC_PRIVACY = tags("TWC_PRIVACY");
    public static final Set<String> TWC_PRIVACY_CARD = tags("TWC_PRIVACY_CARD");
    public static final Set<String> TWC_RADAR_VIEW = tags("TWC_RADAR_VIEW");
    public static final Set<String> TWC_REAL_TIME_RAIN_ACTIVATION = tags("TWC_REAL_TIME_RAIN_ACTIVATION");
    public static final Set<String> TWC_SEASONAL_HUB = tags("TWC_SEASONAL_HUB");
    public static final Set<String> TWC_SENSOR_KIT = tags("TWC_SENSOR_KIT");
    public static final Set<String> TWC_SESSION_M = tags("TWC_SESSION_M");
    public static final Set<String> TWC_SEVERE_STORM = tags("TWC_SEVERE_STORM");
    public static final Set<String> TWC_SNAPSHOT_VIEW = tags("TWC_SNAPSHOT_VIEW");
    public static final Set<String> TWC_SPONSORED_CONTENT_VIEW = tags("TWC_SPONSORED_CONTENT_VIEW");
    public static final Set<String> TWC_STARTUP = tags("TWC_STARTUP");
    public static final Set<String> TWC_TODAY_DETAILS = tags("TWC_TODAY_DETAILS");
    public static final Set<String> TWC_UI = tags("TWC_UI");
    public static final Set<String> TWC_UPS = tags("TWC_UPS");
    public static final Set<String> TWC_VIDEOS = tags("TWC_VIDEOS");
    public static final Set<String> TWC_VIDEO_ANALYTICS = tags("TWC_VIDEO_ANALYTICS");
    public static final Set<String> TWC_WATSON_MOMENTS_ALLERGY_VIEW = tags("TWC_WATSON_MOMENTS_ALLERGY_VIEW");
    public static final Set<String> TWC_WATSON_MOMENTS_BASE_VIEW = tags("TWC_WATSON_MOMENTS_BASE_VIEW");
    public static final Set<String> TWC_WATSON_MOMENTS_FLU_VIEW = tags("TWC_WATSON_MOMENTS_FLU_VIEW");
    public static final Set<String> TWC_WATSON_MOMENTS_VIEW = tags("TWC_WATSON_MOMENTS_VIEW");
    public static final Set<String> TWC_WEATHER_DATA = tags("TWC_WEATHER_DATA");
    public static final Set<String> TWC_WIDGET_ACTIVATION_VIEW = tags("TWC_WIDGET_ACTIVATION_VIEW");
    public static final Set<String> TWC_WX_PICTURE = tags("TWC_WX_PICTURE");

    private LoggingMetaTags() {
    }

    private static Set<String> tags(String tag) {
        Set<String> set = new LinkedHashSet<>(ALL);
        set.add(tag);
        return Collections.unmodifiableSet(set);
    }
}
