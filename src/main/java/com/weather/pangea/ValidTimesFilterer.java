package com.weather.pangea;

import java.util.List;

/**
 * For valid times [10, 20, 30] and t = 20: r = 10 and c = 20, so an observed result is a subset of
 * [20] and a forecast result a subset of [30].
 */
public interface ValidTimesFilterer {

    /**
     * Filter a list of valid times with respect to another time t.
     * The result should be a subset of the input validTimes.
     * Let v be an element of the result, c be element t in the input list, and  r be the largest element less than t in the input list.
     * For each v, the following must be true:
     *
     * If this filterer is for observed products, the following is true:
     *    v > r and v <= c
     *
     * If this filterer is for forecast products, the following is true:
     *    v > c
     * @param validTimes List of Long times to filter
     * @param t the time compared for filtering
     * @return the filtered list
     */
    List<Long> filterValidTimes(List<Long> validTimes, long t);
}
