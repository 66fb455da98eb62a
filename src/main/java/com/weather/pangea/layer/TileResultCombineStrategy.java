package com.weather.pangea.layer;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileDownloadParametersBuilder;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductIdentifierBuilder;
import com.weather.pangea.model.product.ProductKey;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/** This class is responsible for creating a new TileResult and put the combined data into it. */
class TileResultCombineStrategy<TileDataT>
{
	/**
	 * Type stamped on every result this strategy creates. TileResultCombinerBuilder defaults it to
	 * the primary type.
	 */
	private final int newProductType;
	/**
	 * Key used to find the result whose download parameters are copied into the combined result.
	 */
	private final Integer primaryProductType;

	TileResultCombineStrategy(int productType, int primaryProductType)
	{
		this.newProductType = productType;
		this.primaryProductType = primaryProductType;
	}

	/**
	 * Create a new TileDownloadParameters with the new product type we are creating.
	 *
	 * @param productTypeToResults Results that have been grouped by product type.
	 *
	 * @return Null if there is no result for the primaryProductType or a new TileDownloadParameters
	 * with the type replaced with the new type.
	 */
	private TileDownloadParameters createNewParameters(
			final Map<Integer, TileResult<TileDataT>> productTypeToResults)
	{
		// Without a primary result there is nothing to copy the tile, timing and weight from, so
		// no combined result is made.
		final TileResult<TileDataT> primaryProductResult =
				productTypeToResults.get(primaryProductType);
		if (primaryProductResult == null)
		{
			return null;
		}

		TileDownloadParameters originalDownloadParameter = primaryProductResult.getTileDownloaded();
		ProductDownloadUnit productDownloadUnit =
				originalDownloadParameter.getProductDownloadUnit();
		ProductIdentifier newProductIdentifier = productDownloadUnit.getProduct();

		// Only the product identity changes. The key text is "Combined key for " + type + " from "
		// + the primary key, so type 7 gives "Combined key for 7 from " followed by the primary
		// key. Extra dimensions are kept as they were.
		ProductIdentifier identifier = new ProductIdentifierBuilder().setProductKey(
				new ProductKey(
						"Combined key for " + newProductType + " from " + newProductIdentifier
								.getProductKey()
				)).
				setExtraDimensions(
						newProductIdentifier.getExtraDimensions()
				).
				setType(newProductType).
				build();
		final ProductDownloadUnit newProductDownloadUnit = new ProductDownloadUnit(
				identifier,
				productDownloadUnit.getRequestTime());

		// Copying these from the primary result keeps the combined result matched to the same tile
		// and request as its inputs.
		return new TileDownloadParametersBuilder()
				   .setProductDownloadUnit(newProductDownloadUnit)
				   .setTileRequestTime(originalDownloadParameter.getTileRequestTime())
				   .setTile(originalDownloadParameter.getTile())
				   .setProductInfo(originalDownloadParameter.getProductInfo())
				   .setWeight(originalDownloadParameter.getWeight())
				   .setLayerBounds(originalDownloadParameter.getLayerBounds())
				   .build();
	}

	/**
	 * This method is used to generate a new TileResult with a successful data combine.
	 *
	 * @param combinedData The data that need to be set in the result.
	 * @param productTypeToResults Tile results grouped by product type.
	 *
	 * @return A new combined result.
	 */
	Collection<TileResult<TileDataT>> combineWithData(TileDataT combinedData,
	                                         Map<Integer, TileResult<TileDataT>> productTypeToResults)
	{
		// An empty list, never null, when the primary type is absent, so callers can always addAll
		// the return value.
		final TileDownloadParameters newParams = createNewParameters(productTypeToResults);
		if (newParams == null)
		{
			return Collections.emptyList();
		}

		if (combinedData == null)
		{
			// No combined data yields a NO_DATA result.
			return Collections.singletonList(
					new TileResult<TileDataT>(newParams, TileResult.Status.NO_DATA, null));
		}
		return Collections.singletonList(
				new TileResult<>(newParams, TileResult.Status.COMPLETE, combinedData));
	}

	/**
	 * This method is used to generate a new TileResult without a successful data combine.
	 *
	 * @param combinedStatus The status of the combined result.
	 * @param productTypeToResults Tile results grouped by product type.
	 *
	 * @return A new combined result.
	 */
	Collection<TileResult<TileDataT>> combineWithoutData(TileResult.Status combinedStatus,
	                                                Map<Integer, TileResult<TileDataT>> productTypeToResults)
	{
		// Same rule as combineWithData: no primary result gives an empty list and the status is
		// dropped.
		final TileDownloadParameters newParams = createNewParameters(productTypeToResults);
		if (newParams == null)
		{
			return Collections.emptyList();
		}
		return Collections.singletonList(new TileResult<TileDataT>(newParams, combinedStatus, null));
	}
}
