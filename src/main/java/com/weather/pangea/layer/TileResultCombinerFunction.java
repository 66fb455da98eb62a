/*
 * Adapts a TileResultCombiner to the Function interface, so it can be passed wherever a function
 * over tile result collections is expected; each apply call goes straight to combineResults.
 */
package com.weather.pangea.layer;

import com.weather.pangea.dal.TileResult;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.util.Function;

import java.nio.ByteBuffer;
import java.util.Collection;

public class TileResultCombinerFunction implements Function<Collection<TileResult<ByteBuffer>>, Collection<TileResult<ByteBuffer>>>
{
	private final TileResultCombiner resultCombiner;

	public TileResultCombinerFunction(TileResultCombiner resultCombiner)
	{
		// A null combiner fails here, at construction, rather than on the first apply.
		this.resultCombiner = Preconditions.checkNotNull(resultCombiner, "resultCombiner cannot be null");
	}

	@Override
	public Collection<TileResult<ByteBuffer>> apply(Collection<TileResult<ByteBuffer>> input)
	{
		return resultCombiner.combineResults(input);
	}
}
