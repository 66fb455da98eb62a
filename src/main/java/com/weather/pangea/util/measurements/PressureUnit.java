/*
 * Converts pressures between psi and millibars through a single factor. The convert method treats
 * the receiver as the target and the argument as the source, so MILLIBAR.convert(1, PSI) returns
 * 68.947573.
 */
package com.weather.pangea.util.measurements;

public enum PressureUnit {

    PSI {
        @Override
        public double toPsi(double pressure) {
            return pressure;
        }

        @Override
        public double toMillibars(double pressure) {
            return pressure * MILLIBARS_PER_PSI;
        }

        @Override
        public double convert(double pressure, PressureUnit unit) {
            return unit.toPsi(pressure);
        }
    },

    MILLIBAR {
        @Override
        public double toPsi(double millibars) {
            // Reverses PSI.toMillibars: 1013.25 mb / 68.947573 ≈ 14.696 psi.
            return millibars / MILLIBARS_PER_PSI;
        }

        @Override
        public double toMillibars(double millibars) {
            return millibars;
        }

        @Override
        public double convert(double pressure, PressureUnit unit) {
            return unit.toMillibars(pressure);
        }
    };

    public abstract double toMillibars(double pressure);

    public abstract double toPsi(double pressure);

    public abstract double convert(double pressure, PressureUnit unit);

    /**
     * Millibars in one psi.
     */
    private static final double MILLIBARS_PER_PSI = 68.947573;
}
