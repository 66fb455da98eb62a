/*
 * Chooses, for a requested time, the group's valid time that lies closest to it.
 */
package com.weather.pangea.layer.tile;

import com.weather.pangea.layer.tile.internal.ProductTime;
import com.weather.pangea.layer.tile.internal.ProductTimeUtils;
import com.weather.pangea.layer.tile.internal.ProductTypeGroup;
import com.weather.pangea.model.tile.AbstractRequestGenerator;

/**
 * Implementation that creates product times based on nearest neighbor algorithm
 */
public class NearestTimeRequestGenerator extends AbstractRequestGenerator {


	@Override
	public ProductTime getProductTimeFor(long requestTime, ProductTypeGroup productGroup) {
		// Searches all of the group's times, both observed and future.
		return ProductTimeUtils.getClosestValidElement(productGroup.getAllTimes(), requestTime);
	}
}
