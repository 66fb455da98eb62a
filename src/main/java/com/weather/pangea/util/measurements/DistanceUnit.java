/*
 * Converts distance values between kilometers, meters, miles, nautical miles and feet using
 * stateless enum constants. Every conversion that changes the unit first scales the input into
 * meters by the source unit's factor, then divides by the target unit's factor, using the four
 * private constants at the bottom. The convert method works in the opposite direction to the toX
 * methods: the constant it is called on is the target, and its argument names the unit the
 * distance is already in.
 */
package com.weather.pangea.util.measurements;

public enum DistanceUnit {
    KILOMETER {
        @Override
        public double toMeters(double kilometers) {
            return kilometers * METERS_PER_KILOMETER;
        }

        @Override
        public double toKilometers(double kilometers) {
            return kilometers;
        }

        @Override
        public double toMiles(double kilometers) {
            // Goes through meters: 1 km gives 1000 / 1609.344 ≈ 0.621371 miles.
            return kilometers * METERS_PER_KILOMETER / METERS_PER_MILE;
        }

        @Override
        public double toFeet(double kilometers) {
            return kilometers * METERS_PER_KILOMETER / METERS_PER_FEET;
        }

        @Override
        public double toNauticalMiles(double kilometers) {
            return kilometers * METERS_PER_KILOMETER / METERS_PER_NAUTICAL_MILE;
        }

        @Override
        public double convert(double distance, DistanceUnit unit) {
            return unit.toKilometers(distance);
        }
    },
    METER {
        @Override
        public double toMeters(double meters) {
            return meters;
        }

        @Override
        public double toKilometers(double meters) {
            return meters / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double meters) {
            // The value is already in meters, so there is no scaling on the way in; 1609.344 m
            // gives 1 mile, subject to double rounding.
            return meters / METERS_PER_MILE;
        }

        @Override
        public double toFeet(double meters) {
            return meters / METERS_PER_FEET;
        }

        @Override
        public double toNauticalMiles(double meters) {
            return meters / METERS_PER_NAUTICAL_MILE;
        }

        @Override
        public double convert(double distance, DistanceUnit unit) {
            return unit.toMeters(distance);
        }
    },
    MILE {
        @Override
        public double toMeters(double miles) {
            return miles * METERS_PER_MILE;
        }

        @Override
        public double toKilometers(double miles) {
            return miles * METERS_PER_MILE / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double miles) {
            return miles;
        }

        @Override
        public double toFeet(double miles) {
            // 1 mile is 1609.344 m, and 1609.344 / 0.3048 gives 5280 feet, subject to double
            // rounding.
            return miles * METERS_PER_MILE / METERS_PER_FEET;
        }

        @Override
        public double toNauticalMiles(double miles) {
            return miles * METERS_PER_MILE / METERS_PER_NAUTICAL_MILE;
        }

        @Override
        public double convert(double distance, DistanceUnit unit) {
            return unit.toMiles(distance);
        }
    },
    NAUTICAL_MILE {
        @Override
        public double toMeters(double nauticalMiles) {
            return nauticalMiles * METERS_PER_NAUTICAL_MILE;
        }

        @Override
        public double toKilometers(double nauticalMiles) {
            // 1 nautical mile is 1852 m, or 1.852 km.
            return nauticalMiles * METERS_PER_NAUTICAL_MILE / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double nauticalMiles) {
            return nauticalMiles * METERS_PER_NAUTICAL_MILE / METERS_PER_MILE;
        }

        @Override
        public double toFeet(double nauticalMiles) {
            return nauticalMiles * METERS_PER_NAUTICAL_MILE / METERS_PER_FEET;
        }

        @Override
        public double toNauticalMiles(double nauticalMiles) {
            return nauticalMiles;
        }

        @Override
        public double convert(double distance, DistanceUnit unit) {
            return unit.toNauticalMiles(distance);
        }
    },
    FEET {
        @Override
        public double toMeters(double feet) {
            return feet * METERS_PER_FEET;
        }

        @Override
        public double toKilometers(double feet) {
            return feet * METERS_PER_FEET / METERS_PER_KILOMETER;
        }

        @Override
        public double toMiles(double feet) {
            return feet * METERS_PER_FEET / METERS_PER_MILE;
        }

        @Override
        public double toFeet(double feet) {
            return feet;
        }

        @Override
        public double toNauticalMiles(double feet) {
            // Multiplying first keeps the path in meters: 6076 ft × 0.3048 = 1851.9648 m, which is
            // about 0.99998 nautical miles.
            return feet * METERS_PER_FEET / METERS_PER_NAUTICAL_MILE;
        }

        @Override
        public double convert(double distance, DistanceUnit unit) {
            return unit.toFeet(distance);
        }
    };


    public abstract double toMeters(double distance);

    public abstract double toKilometers(double distance);

    public abstract double toMiles(double distance);

    public abstract double toNauticalMiles(double distance);

    public abstract double toFeet(double distance);

    /**
     * Returns the distance, given in the argument unit, expressed in the unit of this constant; a
     * null unit throws NullPointerException.
     */
    public abstract double convert(double distance, DistanceUnit unit);

    /**
     * Meters in one of each unit. Every conversion in this enum multiplies or divides by these
     * constants, so changing one changes every path that touches that unit.
     */
    private static final double METERS_PER_KILOMETER = 1000.0;
    private static final double METERS_PER_MILE = 1609.344;
    private static final double METERS_PER_FEET = 0.3048;
    private static final double METERS_PER_NAUTICAL_MILE = 1852.0;
}
