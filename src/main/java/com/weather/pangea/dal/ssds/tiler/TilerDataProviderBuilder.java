/*
 * Configures and builds a DataProvider of ByteBuffer tiles for the tiler service. The tiler
 * settings (root URL, API key and shard count) stay here until build, which fills in each
 * component still unset with a tiler default and then delegates to the superclass. The overriding
 * setters only narrow the return type, so chained calls stay on this builder. The URL builder is
 * created inside build, so setTilerRoot and setShardCount must be called before build. They have
 * no effect when a URL builder has been set explicitly.
 */
package com.weather.pangea.dal.ssds.tiler;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DataProviderBuilder;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ProductInfoRetriever;
import com.weather.pangea.dal.TileCoverageParser;
import com.weather.pangea.dal.TileCoverageRetriever;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.TileRetriever;
import com.weather.pangea.dal.TileTimeAggregateFunction;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.Function;

import java.nio.ByteBuffer;

/**
 * Builds a data provider to download tiler tiles.
 * Unless set otherwise, a data provider will be built with tiler specific implementations of
 * {@link com.weather.pangea.dal.ProductInfoParser}, {@link com.weather.pangea.dal.TileParser}, and {@link com.weather.pangea.dal.UrlBuilder}.
 * <br>
 * Ex: {@code DataProvider<ByteBuffer> dataProvider = new TilerDataProviderBuilder(config, apiKey).build();}
 */
public class TilerDataProviderBuilder extends DataProviderBuilder<ByteBuffer> {

    /**
     * Key of the stencil dimension; the three constants below are the values it can take.
     */
    public static final String STENCIL_DIMENSION = "stencil";
    public static final String STENCIL_NONE = "false";
    public static final String STENCIL_LAND = "true";
    public static final String STENCIL_WATER = "compliment";

    /**
     * Shard count handed to TilerUrlBuilder unless setShardCount changes it before build.
     */
    static final int PRODUCTION_SHARD_COUNT = 4;
    /**
     * Root handed to TilerUrlBuilder unless setTilerRoot changes it before build.
     */
    static final String TILER_HTTP_ROOT = "https://api.weather.com/v2/tiler";

    /**
     * Checked non-null in the constructor and passed to TilerUrlBuilder only when build creates
     * the default URL builder.
     */
    private final String apiKey;

    private String tilerRoot = TILER_HTTP_ROOT;
    private int shardCount = PRODUCTION_SHARD_COUNT;

    public TilerDataProviderBuilder(PangeaConfig config, String apiKey) {
        super(config);
        this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
    }

    @Override
    public DataProvider<ByteBuffer> build() {
        // Each default is applied only where the getter still returns null, so any component set
        // explicitly before build is kept.
        if (getTileRequestAggregateFunction() == null) {
            // set default function
            setTileRequestAggregateFunction(TileTimeAggregateFunction.INSTANCE);
        }

        // The URL builder captures tilerRoot, apiKey and shardCount at this moment, so later calls
        // to their setters do not change an already built provider.
        if (getUrlBuilder() == null) {
            setUrlBuilder(new TilerUrlBuilder(tilerRoot, apiKey, shardCount));
        }

        // The tiler parser is supplied only when no retriever is set either, so setting just a
        // custom retriever leaves the parser unset.
        if (getProductInfoParser() == null && getProductInfoRetriever() == null) {
            setProductInfoParser(new TilerProductInfoParser());
        }

        // Same rule as for product info: a custom tile retriever alone leaves the tile parser
        // unset.
        if (getTileRetriever() == null && getTileParser() == null) {
            setTileParser(new TilerTileParser());
        }

        // Must come last so the superclass assembles the provider from the defaults filled in
        // above.
        return super.build();
    }

    @Override
    public TilerDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setOfflineAggregateType(String offlineAggregateType) {
        super.setOfflineAggregateType(offlineAggregateType);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setProductInfoParser(ProductInfoParser parser) {
        super.setProductInfoParser(parser);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setProductInfoRetriever(ProductInfoRetriever productInfoRetriever) {
        super.setProductInfoRetriever(productInfoRetriever);
        return this;
    }

    /**
     * The value is not range-checked here and reaches TilerUrlBuilder unchanged at build.
     */
    public TilerDataProviderBuilder setShardCount(int shardCount) {
        this.shardCount = shardCount;
        return this;
    }

    @Override
    public TilerDataProviderBuilder setTileCoverageParser(TileCoverageParser tileCoverageParser) {
        super.setTileCoverageParser(tileCoverageParser);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
        super.setTileCoverageRetriever(tileCoverageRetriever);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setTileParser(TileParser<ByteBuffer> tileParser) {
        super.setTileParser(tileParser);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setTileRequestAggregateFunction(Function<? super TileDownloadParameters, ?> tileRequestAggregateFunction) {
        super.setTileRequestAggregateFunction(tileRequestAggregateFunction);
        return this;
    }

    @Override
    public TilerDataProviderBuilder setTileRetriever(TileRetriever<ByteBuffer> tileRetriever) {
        super.setTileRetriever(tileRetriever);
        return this;
    }

    /**
     * Null is rejected here at once instead of surfacing later inside build.
     */
    public TilerDataProviderBuilder setTilerRoot(String tilerRoot) {
        this.tilerRoot = Preconditions.checkNotNull(tilerRoot, "tilerRoot cannot be null");
        return this;
    }

    @Override
    public TilerDataProviderBuilder setUrlBuilder(UrlBuilder urlBuilder) {
        super.setUrlBuilder(urlBuilder);
        return this;
    }
}
