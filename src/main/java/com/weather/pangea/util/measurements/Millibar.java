package com.weather.pangea.util.measurements;

/**
 * Conversions from millibars.
 */
public final class Millibar {

    private Millibar() {
        // Prevent instantiation
    }

    /**
     * @param millibars a pressure in millibars
     * @return the same pressure in pounds per square inch
     */
    public static double toPsi(final double millibars) {
        return millibars / UnitConversions.MILLIBARS_PER_PSI;
    }
}
