/*
 * An immutable speed that holds both km/h and mph, with the other unit worked out once at creation
 * through DistanceUnit. Equality and hashing use only the km/h value.
 */
package com.weather.pangea.util.measurements;

@Deprecated
public class Speed {

    private final double kilometersPerHour;
    private final double milesPerHour;

    private Speed(double kilometersPerHour, double milesPerHour) {
        this.kilometersPerHour = kilometersPerHour;
        this.milesPerHour = milesPerHour;
    }

    @Deprecated
    public static Speed fromKilometersPerHour(double kilometersPerHour) {
        // The per-hour part is common to both units, so converting the distance converts the
        // speed; for example, 100 km/h gives as many mph as 100 km gives miles.
        return new Speed(kilometersPerHour, DistanceUnit.KILOMETER.toMiles(kilometersPerHour));
    }

    @Deprecated
    public static Speed fromMilesPerHour(double milesPerHour) {
        return new Speed(DistanceUnit.MILE.toKilometers(milesPerHour), milesPerHour);
    }

    @Deprecated
    public double getKilometersPerHour() {
        return kilometersPerHour;
    }

    @Deprecated
    public double getMilesPerHour() {
        return milesPerHour;
    }

    @Override
    public boolean equals(Object o) {
        // Compares km/h only, with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
        return this == o || !(o == null || getClass() != o.getClass()) && Double.compare(((Speed) o).kilometersPerHour, kilometersPerHour) == 0;

    }

    @Override
    public int hashCode() {
        // Hash comes only from the km/h bits, which matches equals.
        long temp = Double.doubleToLongBits(kilometersPerHour);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Speed{kilometersPerHour=" + kilometersPerHour + ", milesPerHour=" + milesPerHour + '}';
    }

}
