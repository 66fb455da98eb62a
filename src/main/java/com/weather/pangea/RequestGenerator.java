/*
 * Contract for turning a ProductTypeGroup's times into the download units needed at an animation
 * time; ProductTypeGroup.createDownloadRequest passes itself in as productGroup.
 */
package com.weather.pangea;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.weather.pangea.dal.ProductDownloadUnit;

import java.util.List;

/**
 * Interface that generates requests for downloads.
 */
interface RequestGenerator {
    @NonNull
    @CheckResult
    List<ProductDownloadUnit> generateRequests(long animationTime,
                                               @NonNull TimeScope timeScope,
                                               @NonNull ProductTypeGroup productGroup);
}
