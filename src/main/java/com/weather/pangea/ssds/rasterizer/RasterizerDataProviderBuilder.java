package com.weather.pangea.ssds.rasterizer;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.DataProviderBuilder;
import com.weather.pangea.dal.DisabledCoverageRetriever;
import com.weather.pangea.dal.ProductInfoParser;
import com.weather.pangea.dal.ProductListParser;
import com.weather.pangea.dal.TileCoverageRetriever;
import com.weather.pangea.dal.TileParser;
import com.weather.pangea.dal.UrlBuilder;
import com.google.common.base.Preconditions;

/**
 * Builds a DataProvider for the rasterizer service.
 * The following values may be omitted and default values will be generated:
 * <pre>
 * 	UrlBuilder (will default to rasterizer SSDS url pattern)
 * 	ProductListParser (if ProductListRetriever is also not specified),
 * 	ProductInfoParser (if ProductInfoRetriever is also not specified)
 * 	TileParser (if TileRetriever is also not specified)
 * </pre>
 * The TileCoverageRetriever is always set to a disabled coverage retriever.
 *
 */
public class RasterizerDataProviderBuilder extends DataProviderBuilder {

	/**
	 * Shared by the default URL builder and by the data URLs the default product-info parser
	 * generates.
	 */
	private final String rootUrl = "http://tiles.example/v3/TileServer";
	private final String apiKey;
	private final String productSet;

	/**
	 * Constructs a new RasterizerDataProviderBuilder instance
	 * @param config the pangea configuation
	 * @param apiKey the rasterizer apiKey
	 * @param productSet the rasterizer productSet
	 * @throws NullPointerException if apiKey or productSet is null
	 */
	public RasterizerDataProviderBuilder(PangeaConfig config, String apiKey, String productSet){
		super(config);
		this.apiKey = Preconditions.checkNotNull(apiKey, "apiKey cannot be null");
		this.productSet = Preconditions.checkNotNull(productSet, "productSet cannot be null");
	}

	/**
	 * builds a RasterizerDataProvider instance
	 * @return a DataProvider instance configured for the rasterizer service
	 */
	@Override
	public DataProvider build() {

		// Defaults only fill gaps, so components set explicitly before build are kept.
		if(getUrlBuilder() == null){
			setUrlBuilder(new RasterizerUrlBuilder(rootUrl, apiKey, productSet));
		}

		// A default parser is added only when neither a parser nor a retriever was given.
		if(getProductListParser() == null && getProductListRetriever() == null){
			setProductListParser(new RasterizerProductListParser());
		}
		if(getProductInfoParser() == null && getProductInfoRetriever() == null){
			setProductInfoParser(new RasterizerProductInfoParser(rootUrl));
		}

		// Always overwritten, so any coverage retriever set on this builder is replaced at build
		// time.
		setTileCoverageRetriever(new DisabledCoverageRetriever());
		if(getTileRetriever() == null && getTileParser() == null){
			setTileParser(new RasterizerTileParser());
		}
		// The defaults are stored on the builder, so a second build reuses the ones set by the
		// first.
		return super.build();
	}

	/**
	 * Overridden only to narrow the return type so chained calls stay typed as this builder.
	 */
	@Override
	public RasterizerDataProviderBuilder setUrlBuilder(UrlBuilder urlBuilder) {
		super.setUrlBuilder(urlBuilder);
		return this;
	}

	@Override
	public RasterizerDataProviderBuilder setProductListParser(ProductListParser productListParser) {
		super.setProductListParser(productListParser);
		return this;
	}

	@Override
	public RasterizerDataProviderBuilder setProductInfoParser(ProductInfoParser productInfoParser) {
		super.setProductInfoParser(productInfoParser);
		return this;
	}

	@Override
	public RasterizerDataProviderBuilder setTileCoverageRetriever(TileCoverageRetriever tileCoverageRetriever) {
		super.setTileCoverageRetriever(tileCoverageRetriever);
		return this;
	}

	@Override
	public RasterizerDataProviderBuilder setTileParser(TileParser tileParser) {
		super.setTileParser(tileParser);
		return this;
	}

}
