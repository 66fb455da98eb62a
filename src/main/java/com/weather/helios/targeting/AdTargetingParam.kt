package com.weather.helios.targeting

/**
 * The ad request targeting keys the app sets (key-value pairs sent with each ad request); key is
 * the name under which the value is sent.
 */
enum class AdTargetingParam(val key: String) {
    ADID("adid"),
    AID("aid"),
    ALERT("alert"),
    AY_BID("ay_bid"),
    BREAKING_NEWS("breaking_news"),
    DNT("dnt"),
    ENV("env"),
    FTL("ftl"),
    LAUNCH_PARTNER("launch_partner"),
    LAYER("layer"),
    MODE("mode"),
    NPA("npa"),
    ORD("ord"),
    PARTNER("partner"),
    PPID("ppid"),
    PRELOAD_PARTNER("preload_partner"),
    R("r"),
    RDP("rdp"),
    SLOT_NAME("slot_name"),
    SOD("sod"),
    TWCAY("twcay"),
    TWCGB("twcgb"),
    US_PRIVACY("us_privacy"),
    VER("ver"),
    VIEW("view"),
    WIDTH_PARAM("width_param");
}
