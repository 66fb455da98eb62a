/*
 * Holds process-wide bid state in static fields: a concurrent map from slot name to its latest bid
 * and a synchronized list of slot names with requests in flight, reached through one shared
 * instance.
 */
package com.weather.ads2.amazon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AmazonBidMap {
    private static final Map<String, AmazonBid> amazonBidIdResponseMap = new ConcurrentHashMap<>();
    private static final AmazonBidMap amazonBidQueueInstance = new AmazonBidMap();
    private static final List<String> requestInProgress = Collections.synchronizedList(new ArrayList<String>(5));


    public static AmazonBidMap getAmazonBidQueueInstance() {
        return amazonBidQueueInstance;
    }


    public static List<String> getRequestInProgress() {
        return requestInProgress;
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the stored bids.
     */
    public Map<String, AmazonBid> get() {
        return amazonBidIdResponseMap;
    }

    public void put(String key, AmazonBid value) {
        amazonBidIdResponseMap.put(key, value);
    }

    public AmazonBid remove(String key) {
        return amazonBidIdResponseMap.remove(key);
    }
}
