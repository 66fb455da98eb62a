/*
 * Holds the string keys, defaults and integer codes shared by the activities: keys into the
 * private preference file named by PREF_NAME, activity codes that serve as request codes, result
 * codes and stored launch state, menu ids, handler message codes and server addresses. Changing a
 * key string leaves values already saved under the old key unread.
 */
package com.weather.Weather.activities;

/** A container class to hold constants */
public class WeatherConstants {
    /**
     * Key to private preferences: whether the defaults have been set up.
     */
    public static final String PREF_DEFAULTS = "twcDefaults";
    
    /**
     * Key of the int telling WeatherMainActivity which screen to open next; it holds one of the
     * ACTIVITY_ codes below.
     */
    public static final String PREF_ACTIVITY_STATE = "ActivityState";
    public static final String PREF_MAP_LAYER = "MapLayer";
    public static final String PREF_MAP_POINTS = "MapPoints";
    public static final String PREF_MAP_MODE = "MapMade";
    public static final String PREF_USE_GPS = "UseGPS";
    public static final String PREF_CURRENT_LOCATION = "CurrentLocation";
    /**
     * Read with a default of true; WeatherMainActivity sets it false only after the GPS screen
     * returns a result other than ACTIVITY_CLOSE.
     */
    public static final String PREF_FIRST = "twcFirstUse";   
    public static final String PREF_ALERTS = "twcALerts";
    public static final String PREF_DEVICE_WAKEUP = "twcDeviceWakeup";
    public static final String PREF_CHIME = "twcChime";
    public static final String PREF_VOICE_AUDIO = "twcVoiceAudio";
    public static final String PREF_VOICE_TOKEN = "twcVoiceToken";
    public static final String PREF_MANAGE_MYLOC = "twcManageMyloc";
    /**
     * Stores the units list value; SettingsActivity falls back to "E" when it is absent.
     */
    public static final String PREF_UNITS = "twcUnits";
    
    public static final String PREF_MYLOCATIONS = "twcMyLocations";

    /**
     * Name of the private preference file that every key above is stored in.
     */
    public static final String PREF_NAME = "twcprefs";
    
    /**
     * Written by WeatherMainActivity.setupDefaults the first time the defaults flag is found
     * unset.
     */
    public static final String MAP_LAYER_DEFAULT = "Radar";
    public static final String MAP_POINTS_DEFAULT = "City";
    public static final boolean MAP_MODE_DEFAULT = false;
    	              
    // Hard-coded default wx update delay of 5 minutes
    public static final long UPDATE_DELAY = 5 * 60 * 1000;
           
    /**
     * A child activity returns one of these as its result code, and WeatherMainActivity stores it
     * as the next screen; ACTIVITY_CLOSE makes the main activity finish instead of launching
     * anything.
     */
    public static final int ACTIVITY_CLOSE = 100;    
    public static final int ACTIVITY_MAP = 101;
    public static final int ACTIVITY_TABS = 102;
    public static final int ACTIVITY_SUMMARY = 103;
    public static final int ACTIVITY_LICENSE = 104;
    public static final int ACTIVITY_ABOUT = 105;
    public static final int ACTIVITY_USE_GPS = 106;
    public static final int ACTIVITY_SUMMARY_EDIT = 107;
    public static final int ACTIVITY_SETTINGS = 108;
    public static final int ACTIVITY_HELP = 109;
    
    public static final int CHANGE_LOCATION_NEXT = 890;
    public static final int CHANGE_LOCATION_PREVIOUS = 891;
      
    /**
     * These ids reuse the numbers 101 to 109 that the ACTIVITY_ codes also use, so a single switch
     * cannot tell the two sets apart.
     */
    public static final int MENU_SUMMARY_EDIT = 101;
    public static final int MENU_SUMMARY_ADD_NEW = 102;
    public static final int MENU_SUMMARY_SEARCH = 103;
    public static final int MENU_SUMMARY_MAP = 104;  
    public static final int MENU_SUMMARY_CX_NICKNAME = 105;
    public static final int MENU_SUMMARY_CX_SETASHOME = 106;
    public static final int MENU_SUMMARY_CX_SHARE = 107;
    public static final int MENU_SUMMARY_CX_EDITPLACE = 108;
    public static final int MENU_SUMMARY_CX_DELETEPLACE = 109;
    
    /**
     * Message codes for WeatherMainActivity's handler: one starts the stored screen, the other
     * shows the no-network toast.
     */
    public static final int LAUNCH_ACTIVITY = 1;
    public static final int NETWORK_ERROR = 201;
    /**
     * Default upgrade address; WeatherMainActivity replaces it with the <updateurl> value read
     * from the configuration at UPGRADE_URL_SVRLOC.
     */
    public static final String UPGRADE_URL = "http://market.android.com/details?id=YOUR_APP_ID";
	public static final String UPGRADE_URL_SVRLOC = "https://xml.skycast.example/mobile/android/androidupdcfg.xml";
	/**
	 * Page loaded by WeatherHelpActivity's web view.
	 */
	public static final String HELP_BASE_URL = "http://images.skycast.example/web/wireless/android/help/help_1_01.html";
}
