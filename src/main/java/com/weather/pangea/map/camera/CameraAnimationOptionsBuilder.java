/*
 * Collects animation settings through chained setters, then passes itself to the package-private
 * CameraAnimationOptions constructor. That constructor copies type, easing and duration through
 * the package-private getters. Fields that are never set keep their defaults: JUMP, INTERPOLATED
 * and a duration of 0.
 */
package com.weather.pangea.map.camera;

import com.weather.pangea.internal.Preconditions;

/**
 * Builder for creating {@link CameraAnimationOptions}
 */
public class CameraAnimationOptionsBuilder {
    private AnimationType animationType = AnimationType.JUMP;
    private EasingFunction easingFunction = EasingFunction.INTERPOLATED;
    /**
     * Starts at 0, which gives a near instantaneous transition.
     */
    private int duration;

    public CameraAnimationOptions build() {
        return new CameraAnimationOptions(this);
    }

    AnimationType getAnimationType() {
        return animationType;
    }

    int getDuration() {
        return duration;
    }

    EasingFunction getEasingFunction() {
        return easingFunction;
    }

    public CameraAnimationOptionsBuilder setAnimationType(AnimationType animationType) {
        this.animationType = Preconditions.checkNotNull(animationType, "animationType cannot be null");
        return this;
    }

    public CameraAnimationOptionsBuilder setDuration(int durationMs) {
        // Zero is accepted, but a negative value fails the check before the field is assigned, so
        // the previous duration stays.
        Preconditions.checkArgument(durationMs >= 0, "duration, %s, cannot be negative", durationMs);
        this.duration = durationMs;
        return this;
    }

    public CameraAnimationOptionsBuilder setEasingFunction(EasingFunction easingFunction) {
        this.easingFunction = Preconditions.checkNotNull(easingFunction, "easingFunction cannot be null");
        return this;
    }
}
