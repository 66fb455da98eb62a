/*
 * Lists the fixed actions a chat reply can offer, each pairing a key, a display name and a link,
 * and exposes the name and link through TheLaunchableAction. Most links use the android-app
 * scheme, which names an app package and an optional path. The yes and no replies use a response
 * scheme, and NO_OPS has an empty link.
 */
package com.weather.watsonconversation.launcher;

public enum LaunchableAction implements TheLaunchableAction {
    NO_OPS("no_ops", "NA", ""),
    MAIN_ACTIVITY("main", "Launch Weather App", "android-app://com.weather.Weather"),
    VIDEO_MODULE("video", "Video Module", "android-app://com.weather.Weather/weather/video"),
    VIDEO_ACTIVITY("video_detail", "Watch Video Details", "android-app://com.weather.Weather/weather/videoDetail"),
    SKI_MODULE("ski_module", "Ski module", "android-app://com.weather.Weather/weather/ski"),
    SKI_ACTIVITY("ski_activity", "Ski activity", "android-app://com.weather.Weather/weather/winterStormCentral"),
    WINTER_STORM_CENTRAL_ACTIVITY("winter_storm_central_activity", "Winter Storm Central", "android-app://com.weather.Weather/weather/winterStormCentral"),
    WEEKEND_DETAILS_ACTIVITY("weekend_details_activity", "Weekend Details", "android-app://com.weather.Weather/weather/weekendDetail"),

    MAP_MODULE("map_module", "Map module", "android-app://com.weather.Weather/weather/map"),

    MAP_ACTIVITY("map_activity", "Launch Map Activity", "android-app://com.weather.Weather/weather/mapDetail"),

    LOGIN_ACTIVITY("login_activity", "Login Screen", "android-app://com.weather.Weather/weather/login"),

    SEVERE_ALERT_ACTIVITY("severe_alert_activity", "Severe Alert Screen", "android-app://com.weather.Weather/weather/alertsDetail"),
    NEWS_MODULE("news_module", "News module", "android-app://com.weather.Weather/weather/news"),

    NEWS_ACTIVITY("news_activity", "News Screen", "android-app://com.weather.Weather/weather/newsDetail"),

    HOURLY_DETAILS("hourly_details", "Hourly Details", "android-app://com.weather.Weather/weather/hourly"),

    YES_RESPONSE("yes", "Yes", "response://yes"),

    NO_RESPONSE("no", "No", "response://no");

    /**
     * Only toString in this enum reads the key; the getters expose just the name and the link.
     */
    private final String key;
    private final String presentableName;
    private final String deepLink;


    /**
     * Enum constructors run once per constant when the enum class loads, so these values stay
     * fixed for the app's lifetime.
     */
    LaunchableAction(String key, String presentableName, String deepLink) {
        this.key = key;
        this.presentableName = presentableName;
        this.deepLink = deepLink;
    }

    @Override
    public String getDeepLink() {
        return deepLink;
    }

    @Override
    public String getPresentableName() {
        return presentableName;
    }

    @Override
    public String toString() {
        return "LaunchableAction{" +
                "key='" + key + '\'' +
                ", presentableName='" + presentableName + '\'' +
                ", deepLink='" + deepLink + '\'' +
                '}';
    }
}
