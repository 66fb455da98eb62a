package com.weather.pangea.util.measurements;

/**
 * Conversions from pounds per square inch.
 */
public final class Psi {

    private Psi() {
        // Prevent instantiation
    }

    /**
     * @param psi a pressure in pounds per square inch
     * @return the same pressure in millibars
     */
    public static double toMillibars(final double psi) {
        return psi * UnitConversions.MILLIBARS_PER_PSI;
    }
}
