/*
 * Holds a product's metadata, a run time and a map from valid times to cypher strings, and answers
 * request-time and cypher lookups from them. The constructor copies the map into a sorted,
 * read-only TreeMap and derives one RequestTime per key, so request times come out in ascending
 * order. getCypher looks up a valid time only after checking the run time.
 */
package com.weather.pangea.dal.tessera;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.ObjectUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class TesseraProductInfo implements ProductInfo {

    private final TesseraProductMetaData metaData;
    /**
     * May be null; equals and hashCode treat a null run time as matching only another null.
     */
    private final Long runTime;
    private final Map<Long, String> validTimeCypherMap;
    private final List<RequestTime> requestTimes;

    TesseraProductInfo(TesseraProductMetaData metaData, Long runTime, Map<Long, String> validTimeCypherMap) {
        Preconditions.checkNotNull(validTimeCypherMap, "validTimeCypherMap cannot be null");
        this.metaData = Preconditions.checkNotNull(metaData, "metaData cannot be null");
        this.runTime = runTime;
        // Copying into a TreeMap keeps later changes to the caller's map from reaching this object
        // and keeps the keys sorted ascending.
        this.validTimeCypherMap = Collections.unmodifiableMap(new TreeMap<>(validTimeCypherMap));
        // Example: keys 300, 100, 200 give request times for 100, 200, 300, each built with null
        // as the second argument.
        this.requestTimes = Collections.unmodifiableList(CollectionUtils.mapList(this.validTimeCypherMap.keySet(), t -> RequestTime.forTime(t, null)));
    }

    @Override
    public List<RequestTime> getRequestTimes(ProductIdentifier productIdentifier) {
        // Returns the same read-only list for every product identifier; the argument is not used.
        return requestTimes;
    }

    @Override
    public TesseraProductMetaData getMetaData() {
        return metaData;
    }

    public String getCypher(Long runTime, long validTime) {
        // A run time different from the stored one returns null before the map is read.
        if (!ObjectUtils.equalsWithNull(runTime, this.runTime)) {
            return null;
        }
        // validTime is boxed to Long for the lookup; a valid time with no entry also yields null.
        return validTimeCypherMap.get(validTime);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Compares exact classes rather than using instanceof, so a subclass instance is never
        // equal to a TesseraProductInfo.
        if (obj == null || !TesseraProductInfo.class.equals(obj.getClass()))
            return false;
        TesseraProductInfo other = (TesseraProductInfo) obj;
        return metaData.equals(other.metaData) && (runTime != null ? runTime.equals(other.runTime) : other.runTime == null) && validTimeCypherMap.equals(other.validTimeCypherMap);
    }

    @Override
    public int hashCode() {
        int result = metaData.hashCode();
        // Combines the same three fields that equals compares with the factor 31, so equal objects
        // get equal hash codes.
        result = 31 * result + (runTime != null ? runTime.hashCode() : 0);
        result = 31 * result + validTimeCypherMap.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TesseraProductInfo{" +
                "metaData=" + metaData +
                ", runTime=" + runTime +
                ", validTimeCypherMap=" + validTimeCypherMap +
                '}';
    }
}
