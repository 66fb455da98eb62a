package com.weather.pangea.layer.internal;

import android.os.Handler;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.event.LayerFailureEvent;
import com.weather.pangea.internal.LogUtil;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.FailureType;
import com.weather.pangea.layer.Layer;
import com.weather.pangea.layer.ProductInfoUpdatable;
import com.weather.pangea.model.tile.ProductIdentifier;
import com.weather.pangea.model.tile.ProductInfo;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Class that informs a {@link ProductInfoUpdatable} of new product infos.
 * Also updates an {@link ProductInfoRefresher} on the outcome.
 */
public class ProductInfoRefreshTask implements Runnable {
    private static final String TAG = "ProductInfoRefreshTask";
    /**
     * The data provider may call back off the UI thread, so updates and failure marks are posted
     * to uiHandler. The failure event is posted directly from the calling thread.
     */
    private final FetchCallback<Map<ProductIdentifier, ProductInfo>, String> callback = new FetchCallback<Map<ProductIdentifier, ProductInfo>, String>() {
        @Override
        public void onError(final Throwable throwable, final String category) {
            LogUtil.w(TAG, "Unable to retrieve product info");
            // The failure event goes out before the refresher is marked failed, which happens
            // later on the UI thread.
            eventBus.post(new LayerFailureEvent(layer, FailureType.PRODUCT_INFO_RETRIEVAL));
            uiHandler.post(infoRefresher::markRefreshFailed);
        }

        @Override
        public void onCompletion(final Map<ProductIdentifier, ProductInfo> values, final String category) {
            // Success only passes the map to productInfoUpdatable; infoRefresher is not told of
            // success here.
            uiHandler.post(() -> productInfoUpdatable.updateProductInfo(values));
        }
    };
    private final Layer layer;
    private final EventBus eventBus;
    private final Handler uiHandler;
    private final DataProvider<?> dataProvider;
    private final ProductInfoUpdatable productInfoUpdatable;
    private final ProductInfoRefresher infoRefresher;

    /**
     * Creates a new ProductInfoRefreshTask.
     *
     * @param layer the layer to obtain product infos for
     * @param eventBus the bus to which to post {@link LayerFailureEvent}s if network fetches fail
     * @param uiHandler a handler with which to post diagnostics updates
     * @param dataProvider the data provder that network requests will be run through
     * @param productInfoUpdatable the object to which updated product infos will be passed
     * @param infoRefresher the refresher with which to report success or failure of each fetch
     */
    public ProductInfoRefreshTask(final Layer layer,
                                  final EventBus eventBus,
                                  final Handler uiHandler,
                                  final DataProvider<?> dataProvider,
                                  final ProductInfoUpdatable productInfoUpdatable,
                                  final ProductInfoRefresher infoRefresher) {
        Preconditions.checkNotNull(layer, "layer cannot be null");
        this.layer = layer;
        Preconditions.checkNotNull(eventBus, "eventBus cannot be null");
        this.eventBus = eventBus;
        Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
        this.uiHandler = uiHandler;
        Preconditions.checkNotNull(dataProvider, "dataProvider cannot be null");
        this.dataProvider = dataProvider;
        Preconditions.checkNotNull(productInfoUpdatable, "productInfoUpdatable cannot be null.");
        this.productInfoUpdatable = productInfoUpdatable;
        Preconditions.checkNotNull(infoRefresher, "infoRefresher cannot be null.");
        this.infoRefresher = infoRefresher;
    }

    @Override
    public void run() {
        // Each run fetches infos for the layer's products as they are at that moment. The outcome
        // arrives later through callback.
        dataProvider.refreshProductInfo(layer.getProducts(), callback, "");
    }
}
