package com.weather.pangea.dal;

import com.weather.pangea.graphics.NativeBuffer;
import com.weather.pangea.internal.Preconditions;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The <code>TileCombinerRetriever</code> combines tiles from a {@link com.weather.pangea.dal.TileRetriever}
 * into a single tile.  Each tile is based the type of product lives and coordinate it covers on
 * the Mercator Projection.
 */
public class TileCombinerRetriever implements TileRetriever<NativeBuffer> {

    /**
     * Built in the constructor with no replacement type. Because the organizer is supplied, the
     * builder's check that the primary type is among the products is skipped.
     */
    private final TileResultCombiner combiner;
    private final TileRetriever<NativeBuffer> delegate;

    /**
     * Constructs a TileCombinerRetriever with the <code>resultOrganizer</code>, <code>delegate</code>
     * and <code>dataCombiner</code>.
     *
     * @param primaryProduct the primary product used by the retriever
     * @param resultOrganizer the <code>TileResultOrganizer</code> used when combining; cannot be <code>null</code>
     * @param delegate the TileRetriever to use to fetch NativeBuffer tiles; cannot be <code>null</code>.
     * @param dataCombiner used for combining the data together; cannot be <code>null</code>
     */
    public TileCombinerRetriever(int primaryProduct,
                                 TileCombineResultOrganizer resultOrganizer,
                                 TileRetriever<NativeBuffer> delegate,
                                 DataCombiner dataCombiner) {
        // A null resultOrganizer or dataCombiner is rejected by the builder setters below. A
        // missing primary type cannot happen, because an int is always set.
        Preconditions.checkNotNull(delegate, "delegate cannot be null");
        this.delegate = delegate;

        combiner = new TileResultCombinerBuilder().setResultOrganizer(resultOrganizer)
                .setDataCombiner(dataCombiner)
                .setPrimaryProductType(primaryProduct)
                .build();
    }

    @Override
    public Collection<TileResult<NativeBuffer>> fetch(List<TileDownloadParameters> downloadParameters)
            throws IOException, ValidationException {

        // The delegate fetches each product separately. Only after that are the results merged by
        // the combiner, so the caller gets combined tiles instead of one result per product.
        Collection<TileResult<NativeBuffer>> boundedResults = delegate.fetch(downloadParameters);

        return combiner.combineResults(boundedResults);
    }

    @Override
    public void prefetch(List<TileDownloadParameters> prefetchParameters) {
        // Prefetching only warms the delegate. Nothing is combined here.
        delegate.prefetch(prefetchParameters);
    }

}
