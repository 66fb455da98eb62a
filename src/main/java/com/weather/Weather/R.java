package com.weather.Weather;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int tabIconTint = 2130969981;
    public static int tabIndicatorColor = 2130969986;
    public static int tabSelectedTextColor = 2130970002;
  }
  public static final class bool {
    private bool() {}

    public static int isTablet = 2131034141;
  }
  public static final class color {
    private color() {}

    public static int base = 2131099687;
    public static int black = 2131099688;
    public static int ic_launcher_background = 2131099836;
    public static int koala = 2131099839;
    public static int white = 2131100576;
  }
  public static final class dimen {
    private dimen() {}

    public static int fab_margin = 2131165374;
  }
  public static final class drawable {
    private drawable() {}

    public static int action_button_add = 2131230849;
    public static int activity_camping_header_background = 2131230853;
    public static int activity_cycling_header_background = 2131230855;
    public static int activity_gardening_header_background = 2131230858;
    public static int activity_golf_header_background = 2131230860;
    public static int activity_hiking_header_background = 2131230863;
    public static int activity_running_header_background = 2131230865;
    public static int activity_tennis_header_background = 2131230867;
    public static int alert_breaking_news = 2131232640;
    public static int alert_change_ahead = 2131232641;
    public static int alert_daily_forecast = 2131232642;
    public static int alert_government = 2131232643;
    public static int alert_product_news_alert = 2131232644;
    public static int alert_real_time_rain = 2131232645;
    public static int alert_top_stories = 2131232646;
    public static int allergies_header_background = 2131230874;
    public static int allergy_insight_background = 2131230876;
    public static int app_icon = 2131230879;
    public static int breathing_header_background = 2131230897;
    public static int cancel = 2131232500;
    public static int close_small = 2131232501;
    public static int cold_and_flu_header_background = 2131230921;
    public static int expandable_row = 2131231071;
    public static int ic_air_quality = 2131231130;
    public static int ic_air_quality_segment = 2131231131;
    public static int ic_alerts_icon_severe = 2131231136;
    public static int ic_arrow_right = 2131231143;
    public static int ic_arrow_up = 2131231145;
    public static int ic_bag = 2131232535;
    public static int ic_arrows_horizontal = 2131231148;
    public static int ic_bottom_drawer_drag_handle = 2131231150;
    public static int ic_calendar = 2131231151;
    public static int ic_calendar_filled = 2131231153;
    public static int ic_cloud_cover = 2131231175;
    public static int ic_cloud_cover_segment = 2131231176;
    public static int ic_cloud_rain = 2131231177;
    public static int ic_collapse = 2131231178;
    public static int ic_condition = 2131231180;
    public static int ic_damage_threat = 2131231185;
    public static int ic_dew_point = 2131231189;
    public static int ic_down = 2131231193;
    public static int ic_event = 2131231200;
    public static int ic_expand = 2131231201;
    public static int ic_feels_like = 2131231204;
    public static int ic_grid_selected = 2131231216;
    public static int ic_grid_unselected = 2131231217;
    public static int ic_hail = 2131231218;
    public static int ic_heavy_rain = 2131231219;
    public static int ic_humidity = 2131231229;
    public static int ic_interests_round = 2131231234;
    public static int ic_launcher_background = 2131231236;
    public static int ic_launcher_foreground = 2131231237;
    public static int ic_launcher_round_foreground = 2131231238;
    public static int ic_legend_hail = 2131232502;
    public static int ic_legend_no_radar = 2131232503;
    public static int ic_legend_rain = 2131232504;
    public static int ic_legend_rain_snow = 2131232505;
    public static int ic_legend_sleet = 2131232506;
    public static int ic_legend_snow = 2131232507;
    public static int ic_legend_thunder = 2131232508;
    public static int ic_legend_tornado = 2131232509;
    public static int ic_lightning = 2131231241;
    public static int ic_location_round = 2131231249;
    public static int ic_lock = 2131232510;
    public static int ic_locked = 2131231251;
    public static int ic_map_addon_hurricane = 2131231255;
    public static int ic_map_addon_lightning = 2131231256;
    public static int ic_map_addon_severe_weather = 2131231257;
    public static int ic_map_addon_storm_cells = 2131231258;
    public static int ic_map_addon_storm_tracker = 2131231259;
    public static int ic_map_addon_wildfire = 2131231260;
    public static int ic_map_addon_windy = 2131231261;
    public static int ic_moon = 2131231266;
    public static int ic_news = 2131231279;
    public static int ic_notebook = 2131231282;
    public static int ic_notebook_filled = 2131231283;
    public static int ic_notification_bell_round = 2131231286;
    public static int ic_person = 2131232511;
    public static int ic_pollen = 2131231303;
    public static int ic_precipitation = 2131231312;
    public static int ic_pressure = 2131231313;
    public static int ic_profile = 2131231314;
    public static int ic_radar = 2131231324;
    public static int ic_radar_filled = 2131231327;
    public static int ic_recenter = 2131232512;
    public static int ic_search = 2131231359;
    public static int ic_settings_round = 2131231366;
    public static int ic_sign_in_with_apple_glyph = 2131232513;
    public static int ic_stack_selected = 2131231375;
    public static int ic_stack_unselected = 2131231376;
    public static int ic_temperature_celsius = 2131231382;
    public static int ic_temperature_fahrenheit = 2131231384;
    public static int ic_temperature_inversion = 2131231385;
    public static int ic_time = 2131231388;
    public static int ic_time_filled = 2131231389;
    public static int ic_tropical = 2131231396;
    public static int ic_tropical_category = 2131231397;
    public static int ic_tropical_movement = 2131231400;
    public static int ic_tropical_pressure = 2131231401;
    public static int ic_tropical_wind_speed = 2131231407;
    public static int ic_units_celsius_round = 2131231413;
    public static int ic_units_fahrenheit_round = 2131231414;
    public static int ic_units_inversion_round = 2131231415;
    public static int ic_units_round = 2131231416;
    public static int ic_video = 2131231420;
    public static int ic_visibility = 2131231422;
    public static int ic_weather = 2131231430;
    public static int ic_weather_filled = 2131231431;
    public static int ic_wildfire = 2131231432;
    public static int ic_wind = 2131231434;
    public static int ic_wind_gust = 2131231435;
    public static int ic_windy_snow = 2131231437;
    public static int ic_work = 2131232647;
    public static int onboarding_upgrade_modal_image = 2131232648;
    public static int preview_retro_gif = 2131232514;
    public static int radar_layer_thumbnail_clouds = 2131232515;
    public static int radar_layer_thumbnail_dew_point = 2131232516;
    public static int radar_layer_thumbnail_driving_difficulty = 2131232517;
    public static int radar_layer_thumbnail_feels_like = 2131232518;
    public static int radar_layer_thumbnail_future_24_hr_snowfall = 2131232519;
    public static int radar_layer_thumbnail_past_24_hr_precip = 2131232520;
    public static int radar_layer_thumbnail_past_24_hr_snowfall = 2131232521;
    public static int radar_layer_thumbnail_placeholder = 2131232522;
    public static int radar_layer_thumbnail_radar = 2131232523;
    public static int radar_layer_thumbnail_radar24hr = 2131232524;
    public static int radar_layer_thumbnail_radar72hr = 2131232525;
    public static int radar_layer_thumbnail_radar_clouds = 2131232526;
    public static int radar_layer_thumbnail_severe_outlook = 2131232527;
    public static int radar_layer_thumbnail_temperature = 2131232528;
    public static int radar_layer_thumbnail_uv_index = 2131232529;
    public static int radar_layer_thumbnail_wind_speed = 2131232530;
    public static int renew = 2131231704;
    public static int routines_empty_state_background = 2131232531;
    public static int routines_empty_state_phone_mock = 2131232532;
    public static int severe = 2131232533;
    public static int skin_health_header_background = 2131231726;
    public static int splash_logo = 2131231730;
    public static int splashscreen_logo = 2131231731;
    public static int subscription_offering_background = 2131231746;
    public static int sun_and_moon_background = 2131231748;
    public static int sun_icon = 2131232534;
    public static int twc_logo = 2131231787;
    public static int video_selected = 2131231801;
    public static int video_unselected = 2131231802;
    public static int wave_high = 2131231810;
    public static int wave_low = 2131231811;
    public static int winterstorms = 2131231849;
    public static int wxicon_00tornado_dark = 2131231851;
    public static int wxicon_00tornado_light = 2131231852;
    public static int wxicon_01tropstorm_dark = 2131231853;
    public static int wxicon_01tropstorm_light = 2131231854;
    public static int wxicon_02hurricane_dark = 2131231855;
    public static int wxicon_02hurricane_light = 2131231856;
    public static int wxicon_03strongstorm_dark = 2131231857;
    public static int wxicon_03strongstorm_light = 2131231858;
    public static int wxicon_04thunderstorm_dark = 2131231859;
    public static int wxicon_04thunderstorm_light = 2131231860;
    public static int wxicon_05rainsnow_07wintrymix_dark = 2131231861;
    public static int wxicon_05rainsnow_07wintrymix_light = 2131231862;
    public static int wxicon_06rainsleet_dark = 2131231863;
    public static int wxicon_06rainsleet_light = 2131231864;
    public static int wxicon_08freezdrizz_10freezrain_dark = 2131231865;
    public static int wxicon_08freezdrizz_10freezrain_light = 2131231866;
    public static int wxicon_09drizzle_dark = 2131231867;
    public static int wxicon_09drizzle_light = 2131231868;
    public static int wxicon_11showers_39scttrdshowerday_dark = 2131231869;
    public static int wxicon_11showers_39scttrdshowerday_light = 2131231870;
    public static int wxicon_12rain_dark = 2131231871;
    public static int wxicon_12rain_light = 2131231872;
    public static int wxicon_13flurries_dark = 2131231873;
    public static int wxicon_13flurries_light = 2131231874;
    public static int wxicon_14snowshowers_dark = 2131231875;
    public static int wxicon_14snowshowers_light = 2131231876;
    public static int wxicon_15blowsnow_25frigidice_dark = 2131231877;
    public static int wxicon_15blowsnow_25frigidice_light = 2131231878;
    public static int wxicon_16snow_dark = 2131231879;
    public static int wxicon_16snow_light = 2131231880;
    public static int wxicon_17hail_dark = 2131231881;
    public static int wxicon_17hail_light = 2131231882;
    public static int wxicon_18sleet_dark = 2131231883;
    public static int wxicon_18sleet_light = 2131231884;
    public static int wxicon_19blowdustsandstorm_dark = 2131231885;
    public static int wxicon_19blowdustsandstorm_light = 2131231886;
    public static int wxicon_20foggy_dark = 2131231887;
    public static int wxicon_20foggy_light = 2131231888;
    public static int wxicon_21haze_dark = 2131231889;
    public static int wxicon_21haze_light = 2131231890;
    public static int wxicon_22smoke_dark = 2131231891;
    public static int wxicon_22smoke_light = 2131231892;
    public static int wxicon_23breezy_dark = 2131231893;
    public static int wxicon_23breezy_light = 2131231894;
    public static int wxicon_24windy_dark = 2131231895;
    public static int wxicon_24windy_light = 2131231896;
    public static int wxicon_26cloudy_dark = 2131231897;
    public static int wxicon_26cloudy_light = 2131231898;
    public static int wxicon_27mostcloudynight_dark = 2131231899;
    public static int wxicon_27mostcloudynight_light = 2131231900;
    public static int wxicon_28mostcloudyday_dark = 2131231901;
    public static int wxicon_28mostcloudyday_light = 2131231902;
    public static int wxicon_29partcloudynight_dark = 2131231903;
    public static int wxicon_29partcloudynight_light = 2131231904;
    public static int wxicon_30partlycloudy_dark = 2131231905;
    public static int wxicon_30partlycloudy_light = 2131231906;
    public static int wxicon_31clearnight_dark = 2131231907;
    public static int wxicon_31clearnight_light = 2131231908;
    public static int wxicon_32sunny_36hotday_dark = 2131231909;
    public static int wxicon_32sunny_36hotday_light = 2131231910;
    public static int wxicon_33fairmostclearnight_dark = 2131231911;
    public static int wxicon_33fairmostclearnight_light = 2131231912;
    public static int wxicon_34fairmostclearday_dark = 2131231913;
    public static int wxicon_34fairmostclearday_light = 2131231914;
    public static int wxicon_35mixrainhailday_dark = 2131231915;
    public static int wxicon_35mixrainhailday_light = 2131231916;
    public static int wxicon_37isoltstormday_dark = 2131231917;
    public static int wxicon_37isoltstormday_light = 2131231918;
    public static int wxicon_38scttrdtstormday_dark = 2131231919;
    public static int wxicon_38scttrdtstormday_light = 2131231920;
    public static int wxicon_40heavyrain_dark = 2131231921;
    public static int wxicon_40heavyrain_light = 2131231922;
    public static int wxicon_41scttrdsnowshowerday_dark = 2131231923;
    public static int wxicon_41scttrdsnowshowerday_light = 2131231924;
    public static int wxicon_42heavysnow_43blizzrd_dark = 2131231925;
    public static int wxicon_42heavysnow_43blizzrd_light = 2131231926;
    public static int wxicon_44nodata_dark = 2131231927;
    public static int wxicon_44nodata_light = 2131231928;
    public static int wxicon_45scttrdshowernight_dark = 2131231929;
    public static int wxicon_45scttrdshowernight_light = 2131231930;
    public static int wxicon_46scttrdsnowshowernight_dark = 2131231931;
    public static int wxicon_46scttrdsnowshowernight_light = 2131231932;
    public static int wxicon_47scttrdtstormnight_dark = 2131231933;
    public static int wxicon_47scttrdtstormnight_light = 2131231934;
  }
  public static final class integer {
    private integer() {}

    public static int splashScreenDisplayMillis = 2131427411;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher_round = 2131755009;
  }
  public static final class raw {
    private raw() {}

    public static int default_translations = 2131886089;
    public static int loading_animation = 2131886097;
    public static int richtext = 2131886104;
    public static int secrets = 2131886113;
    public static int static_asset_config = 2131886114;
    public static int static_asset_default_splashscreen_animation = 2131886115;
    public static int static_asset_features = 2131886116;
    public static int static_asset_headerbackgrounds = 2131886117;
    public static int static_asset_non_blocking_features = 2131886118;
    public static int static_asset_notifications = 2131886119;
    public static int static_asset_sources = 2131886120;
    public static int static_asset_splashscreen_config = 2131886121;
  }
  public static final class string {
    private string() {}

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951684;
    public static int common_networkfailtryagain = 2131951717;
    public static int common_refresh = 2131951719;
    public static int common_youarenotconnectedtointerneterror = 2131951723;
    public static int default_web_client_id = 2131951738;
    public static int device_class = 2131951739;
    public static int firebase_database_url = 2131951811;
    public static int gcm_defaultSenderId = 2131951812;
    public static int google_api_key = 2131951816;
    public static int google_app_id = 2131951817;
    public static int google_crash_reporting_api_key = 2131951818;
    public static int google_storage_bucket = 2131951819;
    public static int project_id = 2131952167;
    public static int screenCategory = 2131952194;
    public static int screenCategory_giga = 2131952195;
    public static int screenCategory_kilo = 2131952196;
    public static int screenCategory_milli = 2131952197;
    public static int screenCategory_regular = 2131952198;
  }
  public static final class style {
    private style() {}

    public static int Theme_AppSplash = 2132017837;
  }
  public static final class styleable {
    private styleable() {}

    /**
     * Attributes that can be used with a SubTabBarStyle.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #SubTabBarStyle_tabIconTint com.weather.Weather:tabIconTint}</code></td><td></td></tr>
     * <tr><td><code>{@link #SubTabBarStyle_tabIndicatorColor com.weather.Weather:tabIndicatorColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #SubTabBarStyle_tabSelectedTextColor com.weather.Weather:tabSelectedTextColor}</code></td><td></td></tr>
     * </table>
     * @see #SubTabBarStyle_tabIconTint
     * @see #SubTabBarStyle_tabIndicatorColor
     * @see #SubTabBarStyle_tabSelectedTextColor
     */
    public static int[] SubTabBarStyle = {
      2130969981, 2130969986, 2130970002
    };
    /**
     * @attr name com.weather.Weather:tabIconTint
     */
    public static int SubTabBarStyle_tabIconTint = 0;
    /**
     * @attr name com.weather.Weather:tabIndicatorColor
     */
    public static int SubTabBarStyle_tabIndicatorColor = 1;
    /**
     * @attr name com.weather.Weather:tabSelectedTextColor
     */
    public static int SubTabBarStyle_tabSelectedTextColor = 2;
  }
  public static final class xml {
    private xml() {}

    public static int auto_backup_new_rules = 2132148226;
    public static int auto_backup_old_rules = 2132148227;
    public static int network_security_config = 2132148236;
  }
}
