package com.weather.pangea.dal;

import android.annotation.SuppressLint;

import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <code>TileCombineResultOrganizer</code> separates the {@link com.weather.pangea.dal.TileResult}s
 * by whether they need to used for combining or not, and provides some helpful information about
 * them.
 */
class TileCombineResultOrganizer {

    /**
     * Kept sorted by the constructor, because organize() looks types up with Arrays.binarySearch,
     * which needs a sorted array.
     */
    private final int[] typesToBeCombined;
    /**
     * Sorted like typesToBeCombined. These types count only if they are also in typesToBeCombined,
     * since organize() checks this array only after a result has matched there.
     */
    private final int[] optionalTypes;

    /**
     * Constructs an <code>TileCombineResultOrganizer</code> which organizes {@link
     * com.weather.pangea.dal.TileResult}s that have any of the types in <code>typesToCombine</code>
     *
     * @param typesToBeCombined tile types that should be combined into a single tile. This cannot
     *                          be <code>null</code>.
     * @param optionalTypes     are optional for combining to occur. Otherwise combining can only
     *                          occur if there is data for each of the typesToBeCombined. This
     *                          cannot be <code>null</code>.
     */
    TileCombineResultOrganizer(List<Integer> typesToBeCombined, List<Integer> optionalTypes) {
        Preconditions.checkNotNull(typesToBeCombined, "typesToBeCombined cannot be null");
        Preconditions.checkNotNull(optionalTypes, "optionalTypes cannot be null");

        this.typesToBeCombined = CollectionUtils.toIntArray(typesToBeCombined);
        this.optionalTypes = CollectionUtils.toIntArray(optionalTypes);

        // Sorting is required. binarySearch on an unsorted array can miss types that are present.
        Arrays.sort(this.typesToBeCombined);
        Arrays.sort(this.optionalTypes);
    }

    /**
     * Organizes the <code>resultsToOrganize</code> into two different collection, one collection
     * will have the
     * {@link com.weather.pangea.dal.TileResult}s that need to be combined and the other is
     * {@link com.weather.pangea.dal.TileResult}s that do not to be combined.
     *
     * @param resultsToOrganize {@link com.weather.pangea.dal.TileResult}s to organize for the
     *                          <code>TileResultCombiner</code>. This cannot be <code>null</code>.
     * @return an {@link com.weather.pangea.dal.TileCombineResultOrganizer.OrganizedResults} that
     * contains the
     * organized results. Never <code>null</code>.
     */
    OrganizedResults organize(Collection<TileResult<NativeBuffer>> resultsToOrganize) {
        Preconditions.checkNotNull(resultsToOrganize, "resultsToOrganize cannot be null");

        // The first argument is the number of combined types, used to size the per-type
        // collections. The second is the input size, the most results that could end up not
        // combined.
        final TileCombineResultOrganizer.OrganizedResultBuilder resultBuilder = new
            TileCombineResultOrganizer.OrganizedResultBuilder(typesToBeCombined.length,
            resultsToOrganize.size());

        for (TileResult<NativeBuffer> currentResult : resultsToOrganize) {

            final int downloadedType =
                currentResult.getTileDownloaded().getProductDownloadUnit().getProduct().getType();
            // A result whose product type is not among the combined types goes straight to the
            // non-combining collection, whatever its status.
            if (Arrays.binarySearch(typesToBeCombined, downloadedType) >= 0) {
                // Only these four statuses set a flag. Any other status just falls through, and
                // the result is still added for combining below.
                switch (currentResult.getStatus()) {
                    case FAILED:
                        resultBuilder.markErrorFound();
                        break;
                    case NO_DATA:
                        // NO_DATA for an optional type is tolerated and sets no flag. Only
                        // required types block combining.
                        if (Arrays.binarySearch(optionalTypes, downloadedType) < 0) {
                            resultBuilder.markRequiredTypeWithNoData();
                        }
                        break;
                    case UNAVAILABLE:
                        if (Arrays.binarySearch(optionalTypes, downloadedType) < 0) {
                            resultBuilder.markRequiredTypeUnavailable();
                        }
                        break;
                    case FILTERED:
                        resultBuilder.markHasFiltered();
                        break;
                }
                // Both adds run for every matching result, including flagged ones.
                // resultsToCombine keeps every one of them, while the map keeps only the last
                // result per type.
                resultBuilder.addCombiningResult(currentResult);
                resultBuilder.addResultToProcess(currentResult, downloadedType);
            } else {
                resultBuilder.addNonCombiningResult(currentResult);
            }
        }

        return resultBuilder.build();
    }

    /**
     * <code>OrganizedResultBuilder</code> is a builder pattern class that makes organizing the
     * results easier.
     */
    static final class OrganizedResultBuilder {

        /**
         * Backing stores for OrganizedResults, which wraps these same instances, so the builder
         * must not be changed after build().
         */
        final Collection<TileResult<NativeBuffer>> resultsNotNeedingToBeCombined;
        final Collection<TileResult<NativeBuffer>> resultsToCombine;
        /**
         * Keyed by product type, so its size counts distinct combined types that were seen.
         */
        final Map<Integer, TileResult<NativeBuffer>> resultsToCombineMap;
        /**
         * Compared with the map size in OrganizedResults to tell whether every combined type
         * arrived.
         */
        final int typesToCombineSize;
        boolean foundError;

        boolean requiredTypeMissingData;
        boolean requiredTypeUnavailable;
        boolean hasFiltered;

        /**
         * Constructs an <code>OrganizedResultBuilder</code>.
         *
         * @param typesToCombinedSize number of types that should be combined.
         * @param originalResultCount the original number of results.
         */
        @SuppressLint("UseSparseArrays")
        OrganizedResultBuilder(int typesToCombinedSize, int originalResultCount) {
            typesToCombineSize = typesToCombinedSize;
            resultsNotNeedingToBeCombined = new ArrayList<>(originalResultCount);
            resultsToCombine = new ArrayList<>(typesToCombinedSize);
            resultsToCombineMap = new HashMap<>(typesToCombinedSize);
        }

        /**
         * Marks an error has found.
         */
        void markErrorFound() {
            foundError = true;
        }

        /**
         * Marks a required type had no data.
         */
        void markRequiredTypeWithNoData() {
            requiredTypeMissingData = true;
        }

        /**
         * Marks that result had at least type that has been filtered.
         */
        void markHasFiltered() {
            hasFiltered = true;
        }

        /**
         * Marks a required type is unavailable.
         */
        void markRequiredTypeUnavailable() {
            requiredTypeUnavailable = true;
        }

        /**
         * Adds a result that doesn't need to be combined.
         *
         * @param nonCombineableResult a result that doesn't need to be combined.
         */
        void addNonCombiningResult(TileResult<NativeBuffer> nonCombineableResult) {
            resultsNotNeedingToBeCombined.add(nonCombineableResult);
        }

        /**
         * Adds a result that needs to combined.
         *
         * @param combinedResult a result that needs to be combined.
         */
        void addCombiningResult(TileResult<NativeBuffer> combinedResult) {
            resultsToCombine.add(combinedResult);
        }

        /**
         * Adds a result that needs to processed which will combined with the new type later.
         *
         * @param processResult the result to process combined.
         * @param processType the type of the processResult.
         */
        void addResultToProcess(TileResult<NativeBuffer> processResult, int processType) {
            resultsToCombineMap.put(processType, processResult);
        }

        /**
         * Builds an {@link com.weather.pangea.dal.TileCombineResultOrganizer.OrganizedResults} from this builder.
         *
         * @return an {@link com.weather.pangea.dal.TileCombineResultOrganizer.OrganizedResults}. Never <code>null</code>.
         */
        OrganizedResults build() {
            return new OrganizedResults(this);
        }
    }

    /**
     * <code>OrganizedResults</code> contains the {@link com.weather.pangea.dal.TileResult}s that have been
     * organized using the {@link com.weather.pangea.dal.TileCombineResultOrganizer}.
     */
    static final class OrganizedResults {

        private final Collection<TileResult<NativeBuffer>> resultsNotToCombine;
        private final Collection<TileResult<NativeBuffer>> resultsToCombine;
        private final Map<Integer, TileResult<NativeBuffer>> typeToResultsMap;
        private final boolean resultFailure;
        private final boolean resultNoData;
        private final boolean resultUnavailable;
        private final boolean resultFiltered;

        OrganizedResults(OrganizedResultBuilder resultBuilder) {
            // These are unmodifiable views over the builder's collections, not copies.
            resultsNotToCombine =
                Collections.unmodifiableCollection(resultBuilder.resultsNotNeedingToBeCombined);
            resultsToCombine =
                Collections.unmodifiableCollection(resultBuilder.resultsToCombine);
            typeToResultsMap = Collections.unmodifiableMap(resultBuilder.resultsToCombineMap);

            resultFailure = resultBuilder.foundError;
            resultNoData = resultBuilder.requiredTypeMissingData;
            resultUnavailable = resultBuilder.requiredTypeUnavailable;
            // By operator precedence this reads (!isEmpty && size != N) ? false : true. An empty
            // map therefore counts as having all types. Example: N = 3 with results for 2 types
            // gives false, while 0 types or 3 types give true.
            boolean hasAllTypes = !typeToResultsMap.isEmpty() &&
                 typeToResultsMap.size() != resultBuilder.typesToCombineSize ? false : true;
             // A partial set of combined types is reported as filtered, even when no result had
             // FILTERED status.
             resultFiltered = resultBuilder.hasFiltered || !hasAllTypes;
        }

        /**
         * @return the {@link com.weather.pangea.dal.TileResult}s that don't need to be combined.
         * Never <code>null</code>.
         */
        public Collection<TileResult<NativeBuffer>> getResultsNotToCombine() {
            return resultsNotToCombine;
        }

        /**
         * @return the {@link com.weather.pangea.dal.TileResult}s that do to be combined.
         * Never <code>null</code>.
         */
        public Collection<TileResult<NativeBuffer>> getResultsToCombine() {
            return resultsToCombine;
        }

        /**
         * @return a mapping of type to the {@link com.weather.pangea.dal.TileResult}s that should
         * be combined.
         * Never <code>null</code>.
         */
        public Map<Integer, TileResult<NativeBuffer>> getTypeToResultsMap() {
            return typeToResultsMap;
        }

        /**
         * @return if true an error was found in one of the results
         */
        public boolean isResultFailure() {
            return resultFailure;
        }

        /**
         * @return if true a required type had no data
         */
        public boolean isResultNoData() {
            return resultNoData;
        }

        /**
         * @return if true a required type was unavailable
         */
        public boolean isResultUnavailable() {
            return resultUnavailable;
        }

        /**
         * @return if true result was filtered which can mean it may not all types.
         */
        public boolean isResultFiltered() {
            return resultFiltered;
        }

        /**
         * @return <code>true</code> if type of <code>NativeBuffer</code> should be combined.
         */
        public boolean isCombiningNeeded() {
            return !typeToResultsMap.isEmpty();
        }
    }
}
