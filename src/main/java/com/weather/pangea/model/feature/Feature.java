package com.weather.pangea.model.feature;

import androidx.annotation.GuardedBy;
import androidx.annotation.RestrictTo;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.Locatable;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.util.ObjectUtils;
import com.weather.pangea.util.Weighable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents an object placed on the map that is associated with a geographic location.
 */
public abstract class Feature implements Locatable, Weighable {
    /**
     * Tells apart otherwise identical features split from one geometry; part of equals and
     * hashCode.
     */
    protected final int sequence;
    /**
     * Volatile so a value set on one thread is seen on others without locking.
     */
    private volatile Object computed;
    private final String id;
    private volatile Layer layer;
    /**
     * Never mutated in place: addProperties swaps in a new unmodifiable map, so a reader always
     * sees a complete map.
     */
    @GuardedBy("lock")
    private volatile Map<String, Object> properties;
    private volatile Overlay overlay;
    /**
     * Only serializes writers of properties; readers go through the volatile field.
     */
    private final Object lock = new Object();
    private final Long validTime;
    private final Long runTime;

    /**
     * Unlike validTime these can change after construction.
     */
    private volatile long validForward;
    private volatile long validBackward;
    private volatile int weight;

    protected Feature(FeatureBuilder<?> builder) {
        this.id = builder.getId();
        // Wraps the builder's map without copying it; it is never changed through this field.
        this.properties = Collections.unmodifiableMap(builder.getProperties());
        this.validTime = builder.getValidTime();
        this.runTime = builder.getRunTime();
        this.validForward = builder.getValidForward();
        this.validBackward = builder.getValidBackward();
        this.sequence = builder.getSequence();
    }

    /**
     * Copy-on-write: copies the current map, adds the new entries (which replace existing keys)
     * and swaps the result in. The lock keeps two concurrent calls from losing each other's
     * entries. A null argument throws from putAll before anything is swapped.
     */
    public void addProperties(Map<String, Object> addedProperties) {
        synchronized (lock) {
            Map<String, Object> map = new HashMap<>(properties);
            map.putAll(addedProperties);
            properties = Collections.unmodifiableMap(map);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void clearLayer() {
        this.layer = null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void clearOverlay() {
        this.overlay = null;
    }

    /**
     * A feature's identity is defined by its id, sequence, valid time, run time and geometry.
     * There is no attempt to treat features with two distinct IDs but the same attributes and
     * shape as equivalent. A feature without an id is only equal to itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a subclass instance never equals an instance of its parent class.
        if (o == null || this.getClass().equals(o.getClass()) == false) return false;
        // Reached only when this != o, so a feature without an id equals only itself.
        if (this.id == null) return false;

        Feature feature = (Feature) o;
        if (!this.id.equals(feature.id)) return false;
        if (this.sequence != feature.sequence) return false;
        if (!ObjectUtils.equalsWithNull(this.validTime, feature.validTime)) return false;
        if (!ObjectUtils.equalsWithNull(this.runTime, feature.runTime)) return false;

        // Geometry is left out of hashCode; that stays consistent, since equal features still have
        // equal hashes.
        if (!(getGeoPoints().equals(feature.getGeoPoints()))) return false;

        return true;
    }

    /**
     * Return computed value for this feature.
     */
    public Object getComputed() {
        return computed;
    }

    /**
     * Get the centroid for this feature (i.e., center of this feature).
     *
     * @return LatLng location of the center of this feature.
     */
    public abstract LatLng getGeoCenter();

    /**
     * This method returns the list of Points that represent this feature for drawing
     * purposes.
     * @return list of Points which, connected in order, represent the outer boundary of this
     *         feature
     */
    protected abstract List<LatLng> getGeoPoints();

    public String getId() {
        return id;
    }

    public Layer getLayer() {
        return layer;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public Long getRunTime() {
        return runTime;
    }

    /**
     * For subclasses' toString; the overlay appears as its class name only, and geometry is left
     * out.
     */
    protected String getStringRepresentation() {
        String overlayClass = (overlay == null) ? null : overlay.getClass().getSimpleName();
        return "id=" + id + ", " +
                "validTime=" + validTime + ", " +
                "validForward=" + validForward + ", " +
                "validBackward=" + validBackward + ", " +
                "properties=" + properties + ", " +
                "overlay=" + overlayClass + ", " +
                "computed=" + computed + ", " +
                "weight=" + weight + ", " +
                "sequence=" + sequence;
    }

    public long getValidBackward() {
        return validBackward;
    }

    public long getValidForward() {
        return validForward;
    }

    public Long getValidTime() {
        return validTime;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    @Override
    public int hashCode() {
        // Matches equals, where a feature without an id equals only itself.
        if (this.id == null) {
            // without an id, fall back to the identity hash code
            return super.hashCode();
        }

        // Combines id, validTime, runTime and sequence; properties and geometry are left out. With
        // id hash h, null times and sequence 2: 31*31*31*h + 2 = 29791*h + 2, wrapping on int
        // overflow.
        final int prime = 31;
        int result = 0;
        result = prime * result + this.id.hashCode();
        result = prime * result + ((this.validTime == null) ? 0 : this.validTime.hashCode());
        result = prime * result + ((this.runTime == null) ? 0 : this.runTime.hashCode());
        result = prime * result + this.sequence;
        return result;
    }

    /**
     * Determine if this feature's envelope intersects the specified bounds.
     */
    public abstract boolean intersects(LatLngBounds bounds);

    /**
     * Set a computed value for this feature.
     */
    public void setComputed(Object computed) {
        this.computed = computed;
    }

    public void setLayer(Layer layer) {
        this.layer = layer;
    }

    public void setOverlay(Overlay overlay) {
        // Null is rejected; clearOverlay is the way to detach.
        this.overlay = Preconditions.checkNotNull(overlay, "overlay cannot be null");
    }

    public void setValidBackward(long validBackward) {
        this.validBackward = validBackward;
    }

    public void setValidForward(long validForward) {
        this.validForward = validForward;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
