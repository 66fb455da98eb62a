/*
 * Merges the tile download results of several product types into one result. The organizer decides
 * which results take part; the others pass through unchanged, and the rest become a single result
 * whose status or data comes from the strategy and the data combiner.
 */
package com.weather.pangea.layer;

import com.weather.pangea.dal.TileResult;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class TileResultCombiner
{
	private final TileCombineResultOrganizer organizer;
	private final DataCombiner dataCombiner;
	private final TileResultCombineStrategy<ByteBuffer> combineStrategy;

	TileResultCombiner(TileResultCombinerBuilder builder)
	{
		this.organizer = builder.getResultOrganizer();
		this.dataCombiner = builder.getDataCombiner();
		this.combineStrategy = builder.getResultCombineStrategy();
	}

	/**
	 * Organize and combine results if needed.
	 *
	 * @param downloadResults We want to combine.
	 *
	 * @return The data combined (if needed).
	 */
	public Collection<TileResult<ByteBuffer>> combineResults(Collection<TileResult<ByteBuffer>> downloadResults)
	{
		final TileCombineResultOrganizer.OrganizedResults organizedResults =
				organizer.organize(downloadResults);

		// When nothing needs combining, the caller gets back its own collection instance, not a
		// copy.
		if(!organizedResults.isCombiningNeeded())
		{
			return downloadResults;
		}

		// The input size is only a capacity hint, since the combined output is never longer than
		// the input.
		final Collection<TileResult<ByteBuffer>> combinedOutput = new ArrayList<>(downloadResults.size());
		combinedOutput.addAll(organizedResults.getResultsNotToCombine());

		final Map<Integer, TileResult<ByteBuffer>> productTypeToResults = organizedResults.getTypeToResultsMap();
		// The status checks run in this order, so if the organizer reports more than one, NO_DATA
		// wins over FAILED, which wins over UNAVAILABLE; only when none applies is the data
		// actually merged.
		if(organizedResults.isResultNoData())
		{
			combinedOutput.addAll(
				combineStrategy.combineWithoutData(TileResult.Status.NO_DATA, productTypeToResults));
		}
		else if(organizedResults.isResultFailure())
		{
			combinedOutput.addAll(
				combineStrategy.combineWithoutData(TileResult.Status.FAILED, productTypeToResults));
		}
		else if(organizedResults.isResultUnavailable())
		{
			combinedOutput.addAll(
				combineStrategy.combineWithoutData(TileResult.Status.UNAVAILABLE, productTypeToResults));
		}
		else
		{
			// The strategy turns a null combined buffer into a NO_DATA result, and adds nothing at
			// all when the map has no result for the primary product type.
			final ByteBuffer combinedData = dataCombiner.combineData(productTypeToResults);
			combinedOutput.addAll(
				combineStrategy.combineWithData(combinedData, productTypeToResults));
		}
		return combinedOutput;
	}
}
