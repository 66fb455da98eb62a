/*
 * Value holder for one watch or warning: its polygons as lists of points, an active time in
 * milliseconds, a significance, a phenomenon and a description. Equality and hashing cover all
 * five fields. Every field except the polygons list may be null, and equals and hashCode account
 * for that.
 */
package com.weather.pangea.model;

import com.weather.pangea.geom.LatLng;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class WatchWarning {

    private final List<List<LatLng>> polygons;
    private final Long activeTimeMs;
    private final WatchWarningSignificance significance;
    private final WatchWarningPhenomenon phenomenon;
    private final String description;

    public WatchWarning(List<List<LatLng>> polygons, Long activeTimeMs, WatchWarningSignificance significance, WatchWarningPhenomenon phenomenon, String description) {
        // Only the outer list is required. A null inner polygon fails with a NullPointerException
        // when the loop iterates it, and null points are copied as they are.
        Preconditions.checkNotNull(polygons, "polygons list cannot be null");
        // The outer list and each inner list are copied into new ArrayLists, so later changes to
        // the caller's lists do not reach this object. The LatLng points themselves are shared.
        this.polygons = new ArrayList<List<LatLng>>();
        for (List<LatLng> polygon : polygons) {
            List<LatLng> newPolygon = new ArrayList<LatLng>();
            for (LatLng point : polygon) {
                newPolygon.add(point);
            }

            this.polygons.add(newPolygon);
        }

        this.activeTimeMs = activeTimeMs;
        this.significance = significance;
        this.phenomenon = phenomenon;
        this.description = description;
    }

    public WatchWarningSignificance getSignificance() {
        return significance;
    }

    public WatchWarningPhenomenon getPhenomenon() {
        return phenomenon;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the list held by this object, not a fresh copy.
     */
    public List<List<LatLng>> getPolygons() {
        return polygons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WatchWarning that = (WatchWarning) o;

        // List equality depends on order, so the same polygons in a different order make two
        // warnings unequal.
        if (!polygons.equals(that.polygons)) return false;
        if (activeTimeMs != null ? !activeTimeMs.equals(that.activeTimeMs) : that.activeTimeMs != null)
            return false;
        // Enum constants are singletons, so an identity comparison is enough and also handles
        // null.
        if (significance != that.significance) return false;
        if (phenomenon != that.phenomenon) return false;
        return !(description != null ? !description.equals(that.description) : that.description != null);

    }

    @Override
    public int hashCode() {
        // Each field's hash is folded in with factor 31, and null counts as 0. With an empty
        // polygons list (hash 1) and all other fields null, the running result goes 1, 31, 961,
        // 29791, then 923521.
        int result = polygons.hashCode();
        result = 31 * result + (activeTimeMs != null ? activeTimeMs.hashCode() : 0);
        result = 31 * result + (significance != null ? significance.hashCode() : 0);
        result = 31 * result + (phenomenon != null ? phenomenon.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "WatchWarning{" +
                "description=" + description +
                ", significance=" + significance +
                ", phenomenon=" + phenomenon +
                ", activeTimeMs=" + activeTimeMs +
                ", polygons=" + polygons +
                '}';
    }
}
