/*
 * RxJava error handler for a layer's product-info request. On any Throwable it logs a warning and
 * posts a LayerFailureEvent tagged PRODUCT_INFO_RETRIEVAL for its layer to the event bus, so
 * subscribers learn that this layer's product info could not be fetched.
 */
package com.weather.pangea.layer.internal;

import androidx.annotation.RestrictTo;

import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.Layer;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ProductInfoFailureConsumer implements Consumer<Throwable> {
    private static final String TAG = "ProdInfoFailureConsu";

    private final Layer layer;
    private final EventBus eventBus;

    public ProductInfoFailureConsumer(Layer layer, EventBus eventBus) {
        // Both arguments are checked here, so accept can use them without null checks.
        this.layer = Preconditions.checkNotNull(layer, "layer cannot be null");
        this.eventBus = Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
    }

    @Override
    public void accept(Throwable throwable) {
        // The throwable itself is neither logged nor forwarded; listeners receive only the layer
        // and failure type.
        LogUtil.w(TAG, "Unable to retrieve product info");

        this.eventBus.post(new LayerFailureEvent(layer, FailureType.PRODUCT_INFO_RETRIEVAL));
    }
}
