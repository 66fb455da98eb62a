package com.weather.pangea.dal;

import androidx.annotation.AnyThread;
import androidx.annotation.WorkerThread;

import com.weather.pangea.geom.TileCoverage;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.product.ProductInfo;

import java.io.IOException;
import java.util.List;

/**
 * Wraps a {@link TileDownloader} to only download tiles that are covered by the given tile coverage.
 */
@WorkerThread
class CoverageFilteredTileDownloader<TileDataT> extends AbstractFilteredTileDownloader<TileDataT> {
    private final TileCoverageRetriever coverageRetriever;

    @AnyThread
    CoverageFilteredTileDownloader(TileCoverageRetriever coverageRetriever, TileDownloader<TileDataT> delegate) {
        super(delegate, TileResult.Status.NO_DATA);
        this.coverageRetriever = Preconditions.checkNotNull(coverageRetriever, "coverageRetriever cannot be null");
    }

    @Override
    protected boolean shouldFilter(TileDownloadParameters request, Object filterArg) {
        // getFilterArg below always returns the coverage retriever's result, so this cast matches
        // it.
        TileCoverage coverage = (TileCoverage) filterArg;
        return coverage.isCovered(request.getTile());
    }

    @Override
    protected Object getFilterArg(List<TileDownloadParameters> requests) throws IOException, ValidationException {
        // A list of requests should all be for the same request time, so we take the request time from the first tile only.
        if (requests.isEmpty()) {
            // No requests, so no coverage fetch; a null argument passes the empty list straight
            // through.
            return null;
        }
        TileDownloadParameters request = requests.iterator().next();
        ProductInfo productInfo = request.getProductInfo();
        CoverageRequest coverageRequest = new CoverageRequest(productInfo, request.getProductDownloadUnit());
        // Coverage comes from the first request alone and is applied to every request in the list.
        return coverageRetriever.fetch(coverageRequest);
    }
}
