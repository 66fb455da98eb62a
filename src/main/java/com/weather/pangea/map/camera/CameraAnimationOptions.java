package com.weather.pangea.map.camera;

/**
 * Immutable configuration for a camera animation, representing
 * a transition of the map from some original {@link CameraPosition}
 * to a target {@link CameraPosition}
 * <p/>
 * Note that instances of the class are created using a {@link CameraAnimationOptionsBuilder}
 */
public class CameraAnimationOptions {
    private final AnimationType animationType;
    private final EasingFunction easingFunction;
    private final int duration;

    /**
     * Copies the builder's current values, so later setter calls on the builder do not change this
     * instance.
     */
    CameraAnimationOptions(CameraAnimationOptionsBuilder builder) {
        this.animationType = builder.getAnimationType();
        this.easingFunction = builder.getEasingFunction();
        this.duration = builder.getDuration();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CameraAnimationOptions that = (CameraAnimationOptions) o;

        if (duration != that.duration) return false;
        if (animationType != that.animationType) return false;
        // Enum constants are singletons, so identity comparison matches equals.
        return easingFunction == that.easingFunction;

    }

    public AnimationType getAnimationType() {
        return animationType;
    }

    /**
     * The duration of the animation. A duration of 0 will
     * result in a near instantaneous transition to the
     * target map position
     * @return The duration of the camera animation
     */
    public int getDuration() {
        return duration;
    }

    public EasingFunction getEasingFunction() {
        return easingFunction;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. None can be null, because the builder has non-null
        // defaults and rejects null setters.
        int result = animationType.hashCode();
        result = 31 * result + easingFunction.hashCode();
        result = 31 * result + duration;
        return result;
    }

    @Override
    public String toString() {
        return "CameraAnimationOptions{" +
                "animationType=" + animationType +
                ", easingFunction=" + easingFunction +
                ", duration=" + duration +
                '}';
    }
}
