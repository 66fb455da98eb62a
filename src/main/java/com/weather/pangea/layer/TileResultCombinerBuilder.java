/*
 * Collects the settings for a TileResultCombiner and fills in defaults at build time. Optional
 * product types are also added to the full product list, so the default organizer gets every type
 * in allProducts and the optional subset on its own. build has to run before the combiner
 * constructor reads the package getters, because build is what fills in the strategy and the
 * organizer.
 */
package com.weather.pangea.layer;

import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.CollectionUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class TileResultCombinerBuilder
{
	private static final String TAG = "TileResultCombinerBuild";

	private DataCombiner dataCombiner;
	private Integer primaryProductType;
	private Integer replacementType;
	private TileResultCombineStrategy<ByteBuffer> resultCombineStrategy;
	private TileCombineResultOrganizer resultOrganizer;
	private final List<Integer> allProducts =  new ArrayList<>();
	private final List<Integer> optionalProducts =  new ArrayList<>();

	public TileResultCombinerBuilder addOptionalProducts(int... productTypes)
	{
		CollectionUtils.addIntsToList(allProducts, productTypes);
		CollectionUtils.addIntsToList(optionalProducts, productTypes);
		return this;
	}

	public TileResultCombinerBuilder addRequiredProducts(int... productTypes)
	{
		CollectionUtils.addIntsToList(allProducts, productTypes);
		return this;
	}

	public TileResultCombiner build()
	{
		// A missing data combiner or primary type makes build fail here with an illegal state.
		Preconditions.checkState(dataCombiner != null, "must specify a dataCombiner");
		Preconditions.checkState(primaryProductType != null, "must specify a primary product type");

		// Without a replacement type, the combined result keeps the primary type; for example,
		// primary type 5 gives a strategy that builds results of type 5.
		if (replacementType == null)
		{
			replacementType = primaryProductType;
		}

		// A strategy or organizer passed to a setter is used as it is, so the product lists and
		// the primary-type check below apply only to the default organizer.
		if (resultCombineStrategy == null)
		{
			resultCombineStrategy =
					new TileResultCombineStrategy<ByteBuffer>(replacementType, primaryProductType);
		}

		if (resultOrganizer == null)
		{
			// With no products listed, the organizer is still created and only a debug line is
			// logged; otherwise the primary type must be one of the listed types, required or
			// optional.
			if(allProducts.isEmpty())
			{
				LogUtil.d(TAG, "Creating a TileResultCombiner with no products will no products will do nothing");
			}
			else
			{
				Preconditions.checkState(allProducts.contains(primaryProductType),
					"primaryProduct, %s, is not in products, %s", primaryProductType, allProducts);
			}

			resultOrganizer = new TileCombineResultOrganizer(allProducts, optionalProducts);
		}

		// build stores its defaults in this builder, so a second call reuses the replacement type,
		// strategy and organizer from the first call rather than rebuilding them from later setter
		// changes.
		return new TileResultCombiner(this);
	}

	DataCombiner getDataCombiner()
	{
		return dataCombiner;
	}

	TileResultCombineStrategy<ByteBuffer> getResultCombineStrategy()
	{
		return resultCombineStrategy;
	}

	TileCombineResultOrganizer getResultOrganizer()
	{
		return resultOrganizer;
	}

	public TileResultCombinerBuilder setDataCombiner(DataCombiner dataCombiner)
	{
		this.dataCombiner = Preconditions.checkNotNull(dataCombiner, "dataCombiner cannot be null");
		return this;
	}

	public TileResultCombinerBuilder setPrimaryProductType(int primaryProductType)
	{
		this.primaryProductType = primaryProductType;
		return this;
	}

	public TileResultCombinerBuilder setReplacementType(int replacementType)
	{
		this.replacementType = replacementType;
		return this;
	}

	public TileResultCombinerBuilder setResultCombineStrategy(
			TileResultCombineStrategy<ByteBuffer> resultCombineStrategy)
	{
		this.resultCombineStrategy =
				Preconditions.checkNotNull(resultCombineStrategy, "resultCombineStrategy cannot be null");
		return this;
	}

	public TileResultCombinerBuilder setResultOrganizer(TileCombineResultOrganizer resultOrganizer)
	{
		this.resultOrganizer = Preconditions.checkNotNull(resultOrganizer, "resultOrganizer cannot be null");
		return this;
	}
}
