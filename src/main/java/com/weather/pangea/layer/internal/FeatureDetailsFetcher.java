/*
 * Fetches a feature's detail properties from a data provider, using the product info of one fixed
 * product. It delivers the result on the Android main thread and merges it into the feature's
 * properties. updateProductInfo must have supplied info for that product before getFeatureDetails
 * is called.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import com.weather.pangea.dal.FeatureDataProvider;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.product.ProductIdentifier;
import com.weather.pangea.model.product.ProductInfo;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP;

/**
 * Simple fetcher for the details of a feature
 */
@RestrictTo(LIBRARY_GROUP)
public class FeatureDetailsFetcher {

    private final FeatureDataProvider dataProvider;
    private final ProductIdentifier product;
    private ProductInfo productInfo;

    public FeatureDetailsFetcher(ProductIdentifier product, FeatureDataProvider dataProvider) {
        this.product = Preconditions.checkNotNull(product, "product can not be null");
        this.dataProvider = Preconditions.checkNotNull(dataProvider, "dataProvider can not be null");
    }

    public Single<Map<String, Object>> getFeatureDetails(Feature feature) {
        // This throws at call time, before any Single is built, while productInfo is still unset.
        Preconditions.checkState(productInfo != null, "Needed product info not downloaded yet.");
        return dataProvider
                .fetchFeatureDetails(feature, productInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(feature::addProperties);
    }

    public void updateProductInfo(Map<ProductIdentifier, ProductInfo> productInfo) {
        // If the map has no entry for the product, this resets productInfo to null, and later
        // fetches fail the state check again.
        this.productInfo = productInfo.get(product);
    }
}
