package com.weather.pangea.tropical;

import androidx.annotation.Nullable;

import com.weather.pangea.geom.LatLng;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.measurements.Speed;

/**
 * One point of a tropical storm's track: where the storm is (or was, or is forecast to be) at a time,
 * its strength class, and how it moves.
 */
public class StormTrackPoint {

    /**
     * Where the point lies on the track in time.
     */
    public enum Status {
        PAST,
        CURRENT,
        FORECAST
    }

    private final LatLng position;
    private final long time;
    private final Status status;
    private final StormType stormType;
    @Nullable
    private final Integer direction;
    @Nullable
    private final Speed speed;
    @Nullable
    private final Speed windSpeed;

    public StormTrackPoint(LatLng position, long time, Status status, StormType stormType,
                           @Nullable Integer direction, @Nullable Speed speed, @Nullable Speed windSpeed) {
        this.position = Preconditions.checkNotNull(position, "position cannot be null");
        this.time = time;
        this.status = status;
        this.stormType = stormType;
        this.direction = direction;
        this.speed = speed;
        this.windSpeed = windSpeed;
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * @return the time of this point, in milliseconds since the epoch
     */
    public long getTime() {
        return time;
    }

    public Status getStatus() {
        return status;
    }

    public StormType getStormType() {
        return stormType;
    }

    /**
     * @return the direction the storm moves to, in degrees, or null if not known
     */
    @Nullable
    public Integer getDirection() {
        return direction;
    }

    /**
     * @return how fast the storm moves, or null if not known
     */
    @Nullable
    public Speed getSpeed() {
        return speed;
    }

    /**
     * @return the storm's sustained wind speed, or null if not known
     */
    @Nullable
    public Speed getWindSpeed() {
        return windSpeed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StormTrackPoint that = (StormTrackPoint) o;
        return time == that.time
                && position.equals(that.position)
                && status == that.status
                && stormType == that.stormType
                && (direction == null ? that.direction == null : direction.equals(that.direction))
                && (speed == null ? that.speed == null : speed.equals(that.speed))
                && (windSpeed == null ? that.windSpeed == null : windSpeed.equals(that.windSpeed));
    }

    @Override
    public int hashCode() {
        int result = position.hashCode();
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (status == null ? 0 : status.hashCode());
        result = 31 * result + (stormType == null ? 0 : stormType.hashCode());
        result = 31 * result + (direction == null ? 0 : direction.hashCode());
        result = 31 * result + (speed == null ? 0 : speed.hashCode());
        result = 31 * result + (windSpeed == null ? 0 : windSpeed.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StormTrackPoint{"
                + "position=" + position
                + ", time=" + time
                + ", status=" + status
                + ", stormType=" + stormType
                + ", direction=" + direction
                + ", speed=" + speed
                + ", windSpeed=" + windSpeed
                + '}';
    }
}
