/*
 * Counts distinct card keys: adding a key already seen leaves the count unchanged, so repeat views
 * of one card count once.
 */
package com.weather.Weather.analytics.video;

import java.util.HashSet;
import java.util.Set;

public class UniqueCardViewedTracker {

    private final Set<String> cardViewed = new HashSet<>();

    public void add(String viewed) {
        cardViewed.add(viewed);
    }

    public int getNumViewed() {
        return cardViewed.size();
    }

}
