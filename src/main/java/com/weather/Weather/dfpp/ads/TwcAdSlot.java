/*
 * Holds one ad slot's settings: its name, the ad unit suffix and whether it forces an ad refresh.
 * It also splits the name into a first part and a short name. The static helper turns page names
 * into slot names.
 */
package com.weather.Weather.dfpp.ads;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public final class TwcAdSlot {
	public static final String AD_SLOT_NAME_DEFAULT = "weather.now";
	
	public final String slotName;
	/**
	 * TwcAdView.getDynamicDfpAdUnitId appends this directly after the locale prefix to form the ad
	 * unit id.
	 */
	public final String adUnitSuffix;
	/**
	 * When false, TwcAdView's handler skips requests for this slot until the minimum refresh time
	 * has passed.
	 */
	public final boolean requiresAdRefresh;
	public final String level1;
	public final String shortName;
	public TwcAdSlot(String slotName, String adUnitSuffix, boolean requiresAdRefresh) {
		this.slotName = slotName;
		this.adUnitSuffix = adUnitSuffix;
		this.requiresAdRefresh = requiresAdRefresh;
	    String myl1 = slotName;
	    String mysn = slotName;
	    if (!TextUtils.isEmpty(slotName)) {
	        // The name is split at the first period, so "weather.now" gives level1 "weather" and
	        // shortName "now".
	        int indexOfPeriod = slotName.indexOf('.');
	        // With no period, indexOf returns -1 and substring(0, -1) throws; the catch leaves
	        // both parts as the whole name, so "locations" gives "locations" twice.
	        try {
	            myl1 = slotName.substring(0, indexOfPeriod);
	            mysn = slotName.substring(indexOfPeriod+1);
	        } catch (Exception ex) {
	        }
	    }
	    // An empty or null name, or one starting with a period such as ".now", leaves level1
	    // empty, and it becomes "nl".
	    if (TextUtils.isEmpty(myl1)) {
	        myl1 = "nl";
	    }
	    this.level1 = myl1;
	    // A name ending in a period, such as "weather.", leaves shortName empty, and it becomes
	    // "nl".
	    if (TextUtils.isEmpty(mysn)) {
	        mysn = "nl";
	    }
	    this.shortName = mysn;
	    Log.i("TwcAdSlot", "ads- slotName=" + slotName + ", this.level1=" + this.level1 + ", shortName=" + this.shortName);
	}

	/**
	 * Takes a pagename and returns a slotname.  Will always return some string, even if just pageName.  Will level the case.
	 */
	public static String guessSlotNameFromPageName(String pageName) {
	    String ret;
	    if (TextUtils.isEmpty(pageName)) {
	        ret = AD_SLOT_NAME_DEFAULT;
	    }
	    else {
	        // The "TF" check is case-sensitive and runs before lowercasing, so "TFMaps" becomes
	        // "maps" and then "weather.map", but "tfmaps" is not stripped.
	        pageName = pageName.startsWith("TF") ? pageName.substring(2).toLowerCase(Locale.US) : pageName.toLowerCase(Locale.US);
	        if ("now".equals(pageName)) {
	            ret = "weather.now";
	        }
	        else if ("hourly".equals(pageName)) {
	            ret = "weather.hourly";
	        }
	        else if ("36hour".equals(pageName)) {
	            ret = "weather.36hour";
	        }
	        else if ("10day".equals(pageName)) {
	            ret = "weather.10day";
	        }
	        else if ("maps".equals(pageName)) {
	            ret = "weather.map";
	        } else if ("locations".equals(pageName)) {
	        	ret = "locations";
	        }
	        else if ("severe".equals(pageName)) {
	            ret = "weather.severe";
	        }
	        else if ("videos".equals(pageName) || "video".equals(pageName)) {
	            ret = "video.global";
	        }
	        else if ("iwitness".equals(pageName)) {
	            ret = "social.iwitness";
	        }
	        else if ("in_season".equals(pageName)||"inseason".equals(pageName)) {
	            ret = "weather.inseason";
	        }
	        else if ("social".equals(pageName)||"social_top".equals(pageName)||"local_social_top".equals(pageName)) {
	            ret = "social.socwx";
	        }
	        else {
	            // Unmatched pages pass through lowercased, so "Radar" returns "radar".
	            ret = pageName;
	        }
	    }
	    return ret;
	}
	
	@Override
	public String toString() {
		return "TwcAdSlot:{slotName=" + slotName + ", adUnitSuffix=" + adUnitSuffix + ", requiresAdRefresh=" + requiresAdRefresh + ", level1=" + level1 + ", shortName=" + shortName + "}";
	}
}
