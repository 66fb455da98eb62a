/*
 * Collects settings for a Bitmap tile DataProvider that reads from the v3 TileServer, then fills
 * in defaults when build is called. The overridden setters only narrow the return type for
 * chaining and pass their value to the base builder. The root URL, shard count, API key and
 * product set are kept here and read only inside build, so settings must be made before build.
 * Build creates a TileServerUrlBuilder and a TileServerProductInfoParser only when the caller
 * supplied none, and it always turns coverage retrieval off.
 */
package com.weather.pangea.dal.ssds.tileserver;

import android.graphics.Bitmap;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DataProviderBuilder;
import com.weather.pangea.dal.DisabledCoverageRetriever;
import com.weather.pangea.dal.DownloadManager;
import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ProductInfoRetriever;
import com.weather.pangea.dal.RasterTileParser;
import com.weather.pangea.dal.TileCoverageParser;
import com.weather.pangea.dal.TileCoverageRetriever;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.TileRetriever;
import com.weather.pangea.dal.UrlBuilder;
import com.weather.pangea.util.Function;

import static com.weather.pangea.internal.Preconditions.checkNotNull;

/**
 * A class that builds the data provider that retrieves from the V3 TileServer
 */
public class TileServerDataProviderBuilder extends DataProviderBuilder<Bitmap> {
    /**
     * Package-visible so that TileServerProductInfoParser's no-argument constructor can use the
     * same default root.
     */
    static final String DEFAULT_PRODUCTION_URL = "https://api.weather.com/v3/TileServer";

    static final int PRODUCTION_SHARD_COUNT = 4;

    private static final String DEFAULT_OFFLINE_AGGREGATE_TYPE = "TileServer";

    /**
     * Public values for a dimension named stencil. This class only declares them and never reads
     * them.
     */
    public static final String STENCIL_DIMENSION = "stencil";
    public static final String STENCIL_NONE = "false";
    public static final String STENCIL_LAND = "true";
    public static final String STENCIL_WATER = "compliment";

    private final String apiKey;
    private final String productSet;
    /**
     * Both defaults stay in effect unless the matching setter is called before build.
     */
    private String rootUrl = DEFAULT_PRODUCTION_URL;
    private int shardCount = PRODUCTION_SHARD_COUNT;

    /**
     *
     * @param pangeaConfig    the config
     * @param apiKey          the api key
     * @param productSet      the product set
     *
     * @throws NullPointerException if apiKey or productSet is null
     */
    public TileServerDataProviderBuilder(PangeaConfig pangeaConfig, String apiKey, String productSet) {
        super(pangeaConfig);

        this.apiKey = checkNotNull(apiKey, "apiKey cannot be null");
        this.productSet = checkNotNull(productSet, "productSet cannot be null");
    }

    @Override
    protected String getDefaultAggregateType() {
        return DEFAULT_OFFLINE_AGGREGATE_TYPE;
    }

    @Override
    public TileServerDataProviderBuilder setDownloadManager(DownloadManager downloadManager) {
        super.setDownloadManager(downloadManager);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setOfflineAggregateType(String offlineRequestAggregate) {
        super.setOfflineAggregateType(offlineRequestAggregate);
        return this;
    }

    /**
     * Not validated. The count is read only when build creates the default TileServerUrlBuilder,
     * so it has no effect once a custom UrlBuilder is set.
     */
    public TileServerDataProviderBuilder setShardCount(int shardCount) {
        this.shardCount = shardCount;
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setTileRequestAggregateFunction(Function<? super TileDownloadParameters, ?> requestAggregator) {
        super.setTileRequestAggregateFunction(requestAggregator);
        return this;
    }

    /**
     * Set the URL to the root of the v3 TileServer endpoint
     *
     * @param tilerRoot             the root
     * @return this for chaining
     * @throws NullPointerException if tilerRoot is null
     */
    public TileServerDataProviderBuilder setTileServerRoot(String tilerRoot) {
        // The root feeds both the default URL builder and the default product info parser. With a
        // custom UrlBuilder it still changes the root the parser uses for data URL templates.
        this.rootUrl = checkNotNull(tilerRoot, "rootUrl cannot be null");
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setUrlBuilder(UrlBuilder urlBuilder) {
        super.setUrlBuilder(urlBuilder);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setProductInfoParser(ProductInfoParser productInfoParser) {
        super.setProductInfoParser(productInfoParser);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setProductInfoRetriever(ProductInfoRetriever productInfoRetriever) {
        super.setProductInfoRetriever(productInfoRetriever);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setTileCoverageParser(TileCoverageParser tileCoverageParser) {
        super.setTileCoverageParser(tileCoverageParser);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
        super.setTileCoverageRetriever(tileCoverageRetriever);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setTileParser(TileParser<Bitmap> tileParser) {
        super.setTileParser(tileParser);
        return this;
    }

    @Override
    public TileServerDataProviderBuilder setTileRetriever(TileRetriever<Bitmap> tileRetriever) {
        super.setTileRetriever(tileRetriever);
        return this;
    }

    @Override
    public DataProvider<Bitmap> build() {
        if (getUrlBuilder() == null) {
            // A second build call finds this builder already set and reuses it, so root or shard
            // changes made after the first build are ignored.
            setUrlBuilder(new TileServerUrlBuilder(rootUrl, apiKey, productSet, shardCount));
        }

        // Supplying only a retriever also suppresses the default parser, leaving that pairing to
        // the base builder.
        if (getProductInfoParser() == null && getProductInfoRetriever() == null) {
            setProductInfoParser(new TileServerProductInfoParser(rootUrl));
        }

        // Runs every time and replaces any retriever passed to setTileCoverageRetriever, so every
        // provider built here has coverage disabled.
        setTileCoverageRetriever(new DisabledCoverageRetriever());

        // As with product info, a tile retriever or parser from the caller blocks the
        // RasterTileParser default.
        if (getTileRetriever() == null && getTileParser() == null) {
            setTileParser(new RasterTileParser());
        }

        return super.build();
    }
}
