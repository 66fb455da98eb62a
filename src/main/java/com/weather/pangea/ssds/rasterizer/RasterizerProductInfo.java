package com.weather.pangea.ssds.rasterizer;

import com.google.common.base.Preconditions;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.model.ProductMetaData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * An immutable implementation of {@link ProductInfo} for the rasterizer built from provided list of
 * {@link RasterizerProductTimes}. The latest run time will determine the run time returned by
 * {@link #getLatestRunTime(Map)} and the valid times returned by {@link #getValidTimes(Map)}. If no
 * entry has a run time, the sorted valid times of all entries are returned instead.
 *
 */
class RasterizerProductInfo implements ProductInfo {

	private final List<RasterizerProductTimes> productTimesList;
	private final ProductMetaData metaData;

	/**
	 * Constructs a new RasterizerProductInfo instance from a list of RasterizerProductTimes
	 * @param productTimesList all product times available
	 * @param metaData the metaData for all valid products
	 * @throws NullPointerException if productTimesList or metaData is null
	 */
	RasterizerProductInfo(List<RasterizerProductTimes> productTimesList, ProductMetaData metaData){
		// The list itself is copied, so later changes to the caller's list do not show here. The
		// entries are shared.
		this.productTimesList = Collections.unmodifiableList(
				new ArrayList<>(Preconditions.checkNotNull(productTimesList, "productTimesList cannot be null")));
		this.metaData = Preconditions.checkNotNull(metaData, "metaData cannot be null");
	}

	@Override
	public ProductMetaData getMetaData() {
		return metaData;
	}

	@Override
	public Long getLatestRunTime( Map<String, String> dimensionsToInclude ) {
		final RasterizerProductTimes latestRuntimeInfo = getLatestRunTimeInfo();
		return latestRuntimeInfo == null ? null : latestRuntimeInfo.getRunTime();
	}

	@Override
	public List<Long> getValidTimes( Map<String, String> dimensionsToInclude ) {
		final List<Long> validTimes;
		final RasterizerProductTimes latestRuntimeInfo = getLatestRunTimeInfo();
		if(latestRuntimeInfo != null){
			// Only the latest run's valid times are returned, in that entry's order. Other entries
			// are ignored.
			validTimes = latestRuntimeInfo.getValidTimes();
		}
		else{
			// TreeSet drops duplicates and sorts ascending. For example, [3000, 1000] and [1000,
			// 2000] merge into [1000, 2000, 3000].
			final Set<Long> sortedValidTimes = new TreeSet<>();
			for(RasterizerProductTimes rasterizerProductTimes : productTimesList){
				sortedValidTimes.addAll(rasterizerProductTimes.getValidTimes());
			}
			validTimes = new ArrayList<>(sortedValidTimes);
		}
		return validTimes;
	}

	private RasterizerProductTimes getLatestRunTimeInfo(){
		RasterizerProductTimes latestProductTimes = null;
		Long latestTime = null;
		for(RasterizerProductTimes ti : productTimesList){
			Long runTime = ti.getRunTime();
			// Entries with a null run time are skipped. The strict comparison means that on equal
			// run times the earlier entry in the list wins.
			if(runTime != null && (latestTime == null || runTime.compareTo(latestTime) > 0)){
				latestTime = ti.getRunTime();
				latestProductTimes = ti;
			}
		}
		return latestProductTimes;
	}

	@Override
	public String toString() {
		return "ProductInfo{" + "productTimesList=" + productTimesList + ", metaData=" + metaData + '}';
	}
}
