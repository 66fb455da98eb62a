package com.weather.watsonconversation.launcher;

// {name:NO_OPS, presentableName:NA, deeplink:}
// {name:MAIN_ACTIVITY, presentableName:Launch Weather App, deeplink:android-app://com.weather.Weather}
// {name:VIDEO_MODULE, presentableName:Video Module, deeplink:android-app://com.weather.Weather/weather/video}
// {name:VIDEO_ACTIVITY, presentableName:Watch Video Details, deeplink:android-app://com.weather.Weather/weather/videoDetail}
// {name:SKI_MODULE, presentableName:Ski module, deeplink:android-app://com.weather.Weather/weather/ski}
// {name:SKI_ACTIVITY, presentableName:Ski activity, deeplink:android-app://com.weather.Weather/weather/winterStormCentral}
// {name:WINTER_STORM_CENTRAL_ACTIVITY, presentableName:Winter Storm Central, deeplink:android-app://com.weather.Weather/weather/winterStormCentral}
// {name:WEEKEND_DETAILS_ACTIVITY, presentableName:Weekend Details, deeplink:android-app://com.weather.Weather/weather/weekendDetail}
// {name:MAP_MODULE, presentableName:Map module, deeplink:android-app://com.weather.Weather/weather/map}
// {name:MAP_ACTIVITY, presentableName:Launch Map Activity, deeplink:android-app://com.weather.Weather/weather/mapDetail}
// {name:LOGIN_ACTIVITY, presentableName:Login Screen, deeplink:android-app://com.weather.Weather/weather/login}
// {name:SEVERE_ALERT_ACTIVITY, presentableName:Severe Alert Screen, deeplink:android-app://com.weather.Weather/weather/alertsDetail}
// {name:NEWS_MODULE, presentableName:News module, deeplink:android-app://com.weather.Weather/weather/news}
// {name:NEWS_ACTIVITY, presentableName:News Screen, deeplink:android-app://com.weather.Weather/weather/newsDetail}
// {name:HOURLY_DETAILS, presentableName:Hourly Details, deeplink:android-app://com.weather.Weather/weather/hourly}
// {name:YES_RESPONSE, presentableName:Yes, deeplink:response://yes}
// {name:NO_RESPONSE, presentableName:No, deeplink:response://no}
public interface TheLaunchableAction {
    String getDeepLink();

    String getPresentableName();
}
