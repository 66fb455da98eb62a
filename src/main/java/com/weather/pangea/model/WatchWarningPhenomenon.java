/*
 * Maps each watch or warning phenomenon to its short text code and back. Most codes are two
 * letters and some are four. Looking up a code scans the constants in declaration order and falls
 * back to UNKNOWN when none matches.
 */
package com.weather.pangea.model;

import com.google.common.base.Preconditions;

public enum WatchWarningPhenomenon {
    UNKNOWN(""),
    ASHFALL("AF"),
    AIR_STAGNATION("AS"),
    BLOWING_SNOW("BS"),
    BRISK_WIND("BW"),
    BLIZZARD("BZ"),
    COASTAL_FLOOD("CF"),
    DUST_STORM("DS"),
    BLOWING_DUST("DU"),
    EXTREME_COLD("EC"),
    EXCESSIVE_HEAT("EH"),
    EXTREME_WIND("EW"),
    AREAL_FLOOD("FA"),
    FLASH_FLOOD("FF"),
    DENSE_FOG("FG"),
    FLOOD("FL"),
    FROST("FR"),
    FIRE_WEATHER("FW"),
    FREEZE("FZ"),
    GALE("GL"),
    HURRICANE_FORCE_WIND("HF"),
    INLAND_HURRICANE("HI"),
    HEAVY_SNOW("HS"),
    HEAT("HT"),
    HIGH_HEAT_AND_HUMIDITY("HTHM"),
    HURRICANE("HU"),
    HIGH_WIND("HW"),
    HYDROLOGIC("HY"),
    HARD_FREEZE("HZ"),
    SLEET("IP"),
    ICE_STORM("IS"),
    LAKE_EFFECT_AND_BLOWING_SNOW("LB"),
    LAKE_EFFECT_SNOW("LE"),
    LOW_WATER("LO"),
    LAKESHORE_FLOOD("LS"),
    LAKE_WIND("LW"),
    LES_SUETES_WINDS("LSWI"),
    MARINE("MA"),
    SMALL_CRAFT_FOR_ROUGH_BAR("RB"),
    SNOW_AND_BLOWING_SNOW("SB"),
    SMALL_CRAFT("SC"),
    HAZARDOUS_SEAS("SE"),
    SMALL_CRAFT_FOR_WINDS("SI"),
    DENSE_SMOKE("SM"),
    SNOW("SN"),
    STORM("SR"),
    HIGH_SURF("SU"),
    SEVERE_THUNDERSTORM("SV"),
    SMALL_CRAFT_FOR_HAZARDOUS_SEAS("SW"),
    INLAND_TROPICAL_STORM("TI"),
    TORNADO("TO"),
    TROPICAL_STORM("TR"),
    TSUNAMI("TS"),
    TYPHOON("TY"),
    ICE_ACCRETION("UP"),
    WIND_CHILL("WC"),
    WIND("WI"),
    SEVERE_WIND("SVWI"),
    WRECKHOUSE_WINDS("WRWI"),
    WINTER_STORM("WS"),
    WINTER_WEATHER("WW"),
    FREEZING_FOG("ZF"),
    FREEZING_RAIN("ZR"),
    FREEZING_DRIZZLE("FDRZ"),
    ARCTIC_OUTFLOW("ARCF"),
    FLASH_FREEZE("FFRZ"),
    RAINFALL("RNFL"),
    RIP_CURRENT("RP"),
    BEACH_HAZARD("BH"),
    SNOW_SQUALL("SNSQ"),
    STORM_SURGE("SSRG");

    private final String code;

    private WatchWarningPhenomenon(String code) {
        // Rejecting a null code here lets the lookup below call code.equals without its own null
        // check.
        this.code = Preconditions.checkNotNull(code, "code String cannot be null");
    }

    public String getCode() {
        return code;
    }

    /**
     * Matching is exact and case-sensitive: "TO" returns TORNADO, but "to", " TO" or null all
     * return UNKNOWN, since String.equals returns false for null.
     */
    public static WatchWarningPhenomenon getPhenomenonForCode(String code) {
        // values() returns a new array on each call and the scan is linear, so a lookup makes up
        // to one comparison per constant.
        for (WatchWarningPhenomenon phenomenon : WatchWarningPhenomenon.values()) {
            if (phenomenon.code.equals(code)) {
                return phenomenon;
            }
        }
        return UNKNOWN;
    }
}
