/*
 * An immutable pressure that holds both millibars and psi, with the other unit worked out once by
 * the Millibar or Psi converter at creation. Equality and hashing use only the millibar value.
 */
package com.weather.pangea.util.measurements;

@Deprecated
public class Pressure {

    private final double millibars;
    /**
     * Derived value, not used by equals or hashCode.
     */
    private final double psi;

    private Pressure(double millibars, double psi) {
        this.millibars = millibars;
        this.psi = psi;
    }

    @Deprecated
    public static Pressure fromMillibars(double pressure) {
        return new Pressure(pressure, Millibar.toPsi(pressure));
    }

    @Deprecated
    public static Pressure fromPsi(double pressure) {
        return new Pressure(Psi.toMillibars(pressure), pressure);
    }

    @Deprecated
    public double getMillibars() {
        return millibars;
    }

    @Deprecated
    public double getPsi() {
        return psi;
    }

    @Override
    @Deprecated
    public int hashCode() {
        // Hash comes only from the millibar bits, which matches equals; the second step folds the
        // same bits in again.
        long temp = Double.doubleToLongBits(millibars);
        int result = (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    @Deprecated
    public boolean equals(Object o) {
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0; both objects
        // must also have exactly the same class.
        return this == o || !(o == null || getClass() != o.getClass()) && Double.compare(((Pressure) o).millibars, millibars) == 0;
    }

    @Override
    @Deprecated
    public String toString() {
        return "Pressure{millibars=" + millibars + ", psi=" + psi + '}';
    }

}
