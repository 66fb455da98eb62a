/*
 * Converts speeds among km/h, mph, m/s and knots, reusing DistanceUnit for the length part and
 * TimeUnit for hour-to-second scaling. Each constant's toX methods take its own unit as the
 * source, and convert asks the argument unit to convert into the receiver, as in DistanceUnit.
 * getSpeedFrom is a general form that accepts any distance and TimeUnit pair on each side.
 */
package com.weather.pangea.util.measurements;

import java.util.concurrent.TimeUnit;

public enum SpeedUnit {
    KILOMETERS_PER_HOUR {
        @Override
        public double toKilometersPerHour(final double kilometersPerHour) {
            return kilometersPerHour;
        }

        @Override
        public double toKnots(final double kilometersPerHour) {
            // Converts km to meters, divides by 3600 seconds to get m/s, then scales to knots: 36
            // km/h gives 10 m/s, which is 19.43844492 knots.
            return DistanceUnit.KILOMETER.toMeters(kilometersPerHour) / TimeUnit.HOURS.toSeconds(1) * METERS_PER_SECOND_IN_KNOT;
        }

        @Override
        public double toMilesPerHour(final double kilometersPerHour) {
            // Both sides are per hour, so only the length changes: 100 km/h gives about 62.137
            // mph.
            return DistanceUnit.KILOMETER.toMiles(kilometersPerHour);
        }

        @Override
        public double toMetersPerSecond(final double kilometersPerHour) {
            return DistanceUnit.KILOMETER.toMeters(kilometersPerHour) / TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double convert(final double speed, final SpeedUnit unit) {
            return unit.toKilometersPerHour(speed);
        }
    },

    MILES_PER_HOUR {
        @Override
        public double toMilesPerHour(final double milesPerHour) {
            return milesPerHour;
        }

        @Override
        public double toKilometersPerHour(final double milesPerHour) {
            return DistanceUnit.MILE.toKilometers(milesPerHour);
        }

        @Override
        public double toKnots(final double milesPerHour) {
            return DistanceUnit.MILE.toMeters(milesPerHour) / TimeUnit.HOURS.toSeconds(1) * METERS_PER_SECOND_IN_KNOT;
        }

        @Override
        public double toMetersPerSecond(final double milesPerHour) {
            return DistanceUnit.MILE.toMeters(milesPerHour) / TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double convert(final double speed, final SpeedUnit unit) {
            return unit.toMilesPerHour(speed);
        }
    },

    METERS_PER_SECOND {
        @Override
        public double toMetersPerSecond(final double metersPerSecond) {
            return metersPerSecond;
        }

        @Override
        public double toMilesPerHour(final double metersPerSecond) {
            // Multiplying the per-second figure by 3600 gives the per-hour figure: 1 m/s is
            // 1/1609.344 miles per second, or about 2.237 mph.
            return DistanceUnit.METER.toMiles(metersPerSecond) * TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double toKilometersPerHour(final double metersPerSecond) {
            return DistanceUnit.METER.toKilometers(metersPerSecond) * TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double toKnots(final double metersPerSecond) {
            return metersPerSecond * METERS_PER_SECOND_IN_KNOT;
        }

        @Override
        public double convert(final double speed, final SpeedUnit unit) {
            return unit.toMetersPerSecond(speed);
        }
    },

    KNOTS {
        @Override
        public double toKnots(final double knots) {
            return knots;
        }

        @Override
        public double toMilesPerHour(final double knots) {
            // Divides out the knot factor to get m/s first, then follows the same path as
            // METERS_PER_SECOND.toMilesPerHour.
            return DistanceUnit.METER.toMiles(knots / METERS_PER_SECOND_IN_KNOT) * TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double toKilometersPerHour(final double knots) {
            return DistanceUnit.METER.toKilometers(knots / METERS_PER_SECOND_IN_KNOT) * TimeUnit.HOURS.toSeconds(1);
        }

        @Override
        public double toMetersPerSecond(final double knots) {
            return knots / METERS_PER_SECOND_IN_KNOT;
        }

        @Override
        public double convert(final double speed, final SpeedUnit unit) {
            return unit.toKnots(speed);
        }
    };

    public abstract double toMilesPerHour(double speed);

    public abstract double toKilometersPerHour(double speed);

    public abstract double toKnots(double speed);

    public abstract double toMetersPerSecond(double speed);

    public abstract double convert(double speed, SpeedUnit unit);

    public static double getSpeedFrom(final double speed, final DistanceUnit distanceUnit,
                                      final TimeUnit fromUnit, final DistanceUnit toDistanceUnit, final TimeUnit toUnit) {

        // Changes only the length unit and keeps the same time denominator for now.
        final double distance = toDistanceUnit.convert(speed, distanceUnit);
        // TimeUnit constants are ordered from nanoseconds up to days, and TimeUnit.convert
        // truncates. The branch therefore always converts one of the coarser unit into the finer
        // one, which never truncates to zero.
        if (fromUnit.compareTo(toUnit) >= 0) {
            // Here fromUnit is coarser or equal, so the code divides by how many toUnits fit in
            // one fromUnit: 60 km per hour becomes 60 / 60 = 1 km per minute.
            return distance / toUnit.convert(1, fromUnit);
        } else {
            // Here fromUnit is finer, so the code multiplies by how many fromUnits fit in one
            // toUnit: 1 m per second becomes 1 × 3600 = 3600 m per hour.
            return distance * fromUnit.convert(1, toUnit);
        }
    }

    /**
     * Multiplying a value in m/s by this gives knots, and dividing knots by it gives m/s.
     */
    private static final double METERS_PER_SECOND_IN_KNOT = 1.943844492;
}
