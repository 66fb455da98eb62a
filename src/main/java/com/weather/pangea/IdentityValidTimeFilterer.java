package com.weather.pangea;

import java.util.List;

/**
 * A ValidTimesFilterer which does not modify the input, instead returning it.
 */
public class IdentityValidTimeFilterer implements ValidTimesFilterer {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    private static final IdentityValidTimeFilterer INSTANCE = new IdentityValidTimeFilterer();

    private IdentityValidTimeFilterer() {
       //singleton
    }

	@Override
    public List<Long> filterValidTimes(List<Long> validTimes, long currentTime) {
        return validTimes;
    }

    public static IdentityValidTimeFilterer getInstance() {
        return INSTANCE;
    }

}
