package com.weather.pangea.ssds.rasterizer;

import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductMetaData;

/**
 * Default implementation for the rasterizer service. Dimension values are not used in any look-ups.
 *
 */
class RasterizerProductMetaData implements ProductMetaData{

	private final String dataUrl;
	private final long refreshTimeMs;
	private final int maxZoom;
	/**
	 * Every rasterizer product uses 256x256 tiles. As constants, they play no part in equals or
	 * hashCode.
	 */
	private static final int TILE_WIDTH = 256; 
	private static final int TILE_HEIGHT = 256; 

	/**
	 * Constructor for this class
	 * @param dataUrl The data URL for the product, must not be null
	 * @param refreshTimeMs The time in between refresh attempts in millis
	 * @param maxZoom The maximum level of detail currently available
	 * @throws NullPointerException if dataUrl is null
	 */
	RasterizerProductMetaData( String dataUrl, long refreshTimeMs, int maxZoom ) {
		this.dataUrl =  Preconditions.checkNotNull( dataUrl, "dataUrl cannot be null" );
		this.refreshTimeMs = refreshTimeMs;
		this.maxZoom = maxZoom;
	}

	@Override
	public String getDataUrl() {
		return dataUrl;
	}

	@Override
	public String getCoverageUrl() {
		// There is never a coverage URL. The rasterizer builder always disables coverage
		// retrieval.
		return null;
	}

	@Override
	public long getRefreshTimeMs() {
		return refreshTimeMs;
	}

	@Override
	public int getMinimumLevelOfDetail() {
		// The minimum level of detail is always 0.
		return 0;
	}

	@Override
	public int getMaximumLevelOfDetail() {
		return maxZoom;
	}

	@Override
	public int getTileWidth() {
		return TILE_WIDTH;
	}

	@Override
	public int getTileHeight() {
		return TILE_HEIGHT;
	}

	@Override
	public boolean equals( Object o ) {
		final boolean result;
		if( this == o ) {
			result = true;
		} else if( o == null || getClass() != o.getClass() ) {
			result = false;
		} else {
			final RasterizerProductMetaData that = (RasterizerProductMetaData)o;
			// Equality covers dataUrl, refreshTimeMs and maxZoom, the only per-instance values.
			result = refreshTimeMs == that.refreshTimeMs
					&& maxZoom == that.maxZoom && dataUrl.equals( that.dataUrl );
		}
		return result;
	}

	@Override
	public int hashCode() {
		int result = dataUrl.hashCode();
		// Folds the long into an int by XOR of its halves. For 300000 the high half is 0, so this
		// adds 300000.
		result = 31 * result + (int)( refreshTimeMs ^ ( refreshTimeMs >>> 32 ) );
		result = 31 * result + maxZoom;
		return result;
	}

	@Override
	public String toString() {
		return "ProductMetaData{" + "TILE_WIDTH=" + TILE_WIDTH + ", TILE_HEIGHT=" + TILE_HEIGHT
				+ ", dataUrl='" + dataUrl + '\'' + ", refreshTimeMs=" + refreshTimeMs
				+ ", maxZoom=" + maxZoom + '}';
	}
}
