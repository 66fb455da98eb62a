/*
 * Product info for one tiler product, made from its parsed Dimensions list and metadata. The
 * constructor keeps the full list, plus a second list of only the entries with a run time, sorted
 * by run time ascending. getRequestTimes searches the sorted list backward for the newest run that
 * matches the requested extra dimensions, and returns that run's valid times tagged with its run
 * time. When no run matches, it falls back to the union of valid times from all matching entries,
 * including those without a run time, with no run time attached. addSmoothingSupport returns a
 * copy with a raised maximum level of detail.
 */
package com.weather.pangea.dal.ssds.tiler;

import androidx.annotation.AnyThread;

import com.weather.pangea.dal.RequestTime;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;
import com.weather.pangea.model.product.ProductMetaData;
import com.weather.pangea.model.product.ProductMetaDataBuilder;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@AnyThread
class TilerProductInfo implements ProductInfo {

    /**
     * All entries in input order, including those with no run time; used by the fallback in
     * getRequestTimes and by addSmoothingSupport.
     */
    private final List<Dimensions> dimensionsList;
    private final List<Dimensions> sortedDimensionsList; // sorted. most recent run time is at end of list
    private final ProductMetaData metaData;

    TilerProductInfo(List<Dimensions> dimensionsList, ProductMetaData metaData) {
        Preconditions.checkNotNull(dimensionsList, "dimensionsList cannot be null");
        Preconditions.checkNotNull(metaData, "metaData cannot be null");
        this.dimensionsList = Collections.unmodifiableList(new ArrayList<>(dimensionsList));
        this.metaData = metaData;
        List<Dimensions> sortedDimensionsList = new ArrayList<>(dimensionsList.size());
        for (Dimensions dimensions : dimensionsList) {
            // We ignore products that don't have run time values
            if (dimensions.getRunTime() != null) {
                sortedDimensionsList.add(dimensions);
            }
        }

        // Only entries with a non-null run time reach this sort, so compareTo never receives null.
        Collections.sort(sortedDimensionsList, (d1, d2) -> d1.getRunTime().compareTo(d2.getRunTime()));
        // add immutability after sorting
        this.sortedDimensionsList = Collections.unmodifiableList(sortedDimensionsList);
    }

    /**
     * Walks from the end of the ascending list, so the first match is the latest run. With run
     * times [10, 20, 30] where only 10 and 20 match, it returns the 20 entry. Returns null when
     * nothing matches or no entry has a run time.
     */
    private Dimensions getLatestRunTimeDimension(Map<String, String> imageryDimensions) {
        Dimensions subRun = null;
        for (int i = this.sortedDimensionsList.size()-1; i > -1; --i) {
            Dimensions dimensions = this.sortedDimensionsList.get(i);
            if (dimensions.hasDimensions(imageryDimensions)) {
                subRun = dimensions;
                break;
            }
        }
        return subRun;
    }

    /**
     * Copies the listed metadata fields unchanged, except the maximum level of detail, which
     * becomes max + 6 capped at 13. A maximum of 5 gives 11, and a maximum of 9 gives 13. The
     * dimensions are reused, not reparsed.
     */
    @Override
    public ProductInfo addSmoothingSupport() {

        ProductMetaData animatedMetadata = new ProductMetaDataBuilder()
                .setDataUrl(this.metaData.getDataUrl())
                .setCoverageUrl(this.metaData.getCoverageUrl())
                .setDetailsUrl(this.metaData.getDetailsUrl())
                .setValidBackward(this.metaData.getValidBackward())
                .setValidForward(this.metaData.getValidForward())
                .setMinimumLevelOfDetail(this.metaData.getMinimumLevelOfDetail())
                // increase the max level by up to 6, capped at 13
                .setMaximumLevelOfDetail(Math.min(this.metaData.getMaximumLevelOfDetail()+6, 13))
                .setTileWidth(this.metaData.getTileWidth())
                .setTileHeight(this.metaData.getTileHeight())
                .setRefreshTimeMs(this.metaData.getRefreshTimeMs())
                .setCoverageBounds(this.metaData.getCoverageBounds())
                .build();
        // The new instance rebuilds its own sorted list from the same entries through the
        // constructor.
        return new TilerProductInfo(this.dimensionsList, animatedMetadata);
    }

    @Override
    public ProductMetaData getMetaData() {
        return this.metaData;
    }

    /**
     * Matching uses the identifier's extra dimensions against each entry's hasDimensions rule, so
     * entries whose dimension keys the request omits never match.
     */
    @Override
    public List<RequestTime> getRequestTimes(ProductIdentifier productIdentifier) {

        Map<String, String> imageryDimensions = productIdentifier.getExtraDimensions();
        final Dimensions subRun = getLatestRunTimeDimension(imageryDimensions);

        if (subRun == null) {
            // no matching run times so just use all imagery with matching dimensions to lookup times while eliminating duplicates
            Set<RequestTime> requestTimeSet = new TreeSet<>();
            for(Dimensions dimensions : this.dimensionsList) {
                if (dimensions.hasDimensions(imageryDimensions)) {
                    List<Long> validTimes = dimensions.getValidTimes();
                    for (Long validTime : validTimes) {
                        requestTimeSet.add(RequestTime.forTime(validTime, null));
                    }
                }
            }
            return new ArrayList<>(requestTimeSet);
        } else {
            // Valid times come from Dimensions already ascending, so the mapped list is ascending
            // too, each tagged with the chosen run time.
            return CollectionUtils.mapList(subRun.getValidTimes(), (t)->RequestTime.forTime(t,subRun.getRunTime()));
        }
    }

    @Override
    public String toString() {
        return "ProductInfo{" +
                "dimensionsList=" + dimensionsList +
                ", metaData=" + metaData +
                "}";
    }
}
