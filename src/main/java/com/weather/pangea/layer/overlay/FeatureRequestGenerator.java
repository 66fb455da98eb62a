/*
 * Picks which product times to download around a center time. It returns nothing when the group
 * has no closest valid time, or only that time when it has no valid-time range. Otherwise it
 * returns a unit for every product time in the group that is valid at the center time.
 */
package com.weather.pangea.layer.overlay;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.ProductDownloadUnit;
import com.weather.pangea.layer.internal.ProductTime;
import com.weather.pangea.layer.internal.ProductTimeUtils;
import com.weather.pangea.layer.internal.ProductTypeGroup;
import com.weather.pangea.layer.internal.RequestGenerator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class FeatureRequestGenerator implements RequestGenerator {
	@Override
	public List<ProductDownloadUnit> generateRequests(long centerTimeMs, ProductTypeGroup group) {
		ProductTime productTime = getProductTimeFor(centerTimeMs, group);

		if (productTime == null) {
			return Collections.emptyList();
		} else if (productTime.getValidTimeRange() == null) {
			return Collections.singletonList(productTime.createDownloadUnit());
		} else {
			List<ProductTime> productTimes = group.getProductTimes();
			List<ProductDownloadUnit> downloadUnits = new ArrayList<>();

			// The whole group is scanned, not just the closest time, so every time whose range
			// covers the center time yields a unit.
			for (ProductTime currentTime : productTimes) {
				if (currentTime.isValidFor(centerTimeMs)) {
					downloadUnits.add(currentTime.createDownloadUnit());
				}
			}
			return downloadUnits;
		}
	}

	@Override
	public ProductTime getProductTimeFor(final long timeMs, final ProductTypeGroup group) {
		return ProductTimeUtils.getClosestValidElement(group.getProductTimes(), timeMs);
	}
}
