package com.weather.pangea.tropical;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A tropical storm: its name, its track (past, current and forecast points) and the cone of its
 * forecast track.
 */
public class Storm {

    private final String name;
    private final List<StormTrackPoint> stormTrack;
    private final List<LatLng> stormCone;

    public Storm(String name, List<StormTrackPoint> stormTrack, List<LatLng> stormCone) {
        this.name = name;
        this.stormTrack = Collections.unmodifiableList(
                new ArrayList<>(Preconditions.checkNotNull(stormTrack, "stormTrack cannot be null")));
        this.stormCone = Collections.unmodifiableList(
                new ArrayList<>(Preconditions.checkNotNull(stormCone, "stormCone cannot be null")));
    }

    public String getName() {
        return name;
    }

    /**
     * @return the points of the storm's track, in track order
     */
    public List<StormTrackPoint> getStormTrack() {
        return stormTrack;
    }

    /**
     * @return the outline of the forecast cone
     */
    public List<LatLng> getStormCone() {
        return stormCone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Storm that = (Storm) o;
        return (name == null ? that.name == null : name.equals(that.name))
                && stormTrack.equals(that.stormTrack)
                && stormCone.equals(that.stormCone);
    }

    @Override
    public int hashCode() {
        int result = name == null ? 0 : name.hashCode();
        result = 31 * result + stormTrack.hashCode();
        result = 31 * result + stormCone.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Storm{name=" + name + ", stormTrack=" + stormTrack + ", stormCone=" + stormCone + '}';
    }
}
