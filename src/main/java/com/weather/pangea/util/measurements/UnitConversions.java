/*
 * Public conversion factors for pressure and distance, each giving the amount of the first named
 * unit in one of the second.
 */
package com.weather.pangea.util.measurements;

/**
 * Conversion factors
 */
public final class UnitConversions {

    private UnitConversions() {}

    public static final double MILLIBARS_PER_PSI = 68.947573;
    public static final double KILOMETERS_PER_MILE = 1.609344;
    public static final double MILES_PER_NAUTICAL_MILE = 1.150779;
    public static final double KILOMETERS_PER_NAUTICAL_MILE = 1.852;
}
