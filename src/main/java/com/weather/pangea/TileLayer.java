/*
 * Joins a renderer, a TileManager and a TileRequester into one map layer whose tiles follow the
 * screen bounds and the chosen time. The product info refresher runs a task that asks the data
 * provider for product info. The answer, or the failure, is posted to the UI handler. On that
 * handler's thread updateProductInfo passes the info to the product type groups, the tile manager
 * and the requester, then tells listeners of any new animation range. Calls to update and
 * setCurrentTime push the view state through the same three collaborators, always in the order
 * manager, then renderer batch, then requester.
 */
package com.weather.pangea;

import android.os.Handler;

import com.weather.pangea.dal.DataProvider;
import com.weather.pangea.dal.FetchCallback;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.geom.Tile;
import com.weather.pangea.graphics.MapGraphics;
import com.google.common.base.Preconditions;
import com.weather.pangea.model.Product;
import com.weather.pangea.model.ProductInfo;
import com.weather.pangea.render.TileRenderer;
import com.weather.pangea.util.LogUtil;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * {@link TileLayer} creates a {@link Layer} that is represented by {@link Tile}s. {@link TileLayer} are created via
 * {@link TileLayerBuilder}.
 */
public class TileLayer<RendererT extends TileRenderer> implements Layer {
    private final Collection<ProductIdentifier> observedProducts;
    private final Collection<ProductIdentifier> futureProducts;
    private final TileRequester tileRequester;
    private final TileManager tileManager;
    private final RendererT renderer;
    /**
     * The first observed product whose type equals primaryProductType, or else the first such
     * future product. It may be null, and then no ProductInfo ever reaches the tile manager
     * through updateProductInfo.
     */
    private final ProductIdentifier primaryProduct;
    private final Collection<LayerListener> listeners = new CopyOnWriteArraySet<LayerListener>();
    /**
     * Starts as an all-null range so that the first range from the primary group is compared
     * against it in updateProductInfo.
     */
    private AnimationRange animationRange = new AnimationRange(null, null, null);
    private final ProductInfoRefresher productInfoRefresher;
    private final int primaryProductType;
    private final DataProvider dataProvider;
    private final ProductTypeGroup primaryProductGroup;
    private final Collection<ProductTypeGroup> supportProductGroups;
    /**
     * Both outcomes are posted to uiHandler instead of being handled on the thread that calls
     * back. Listener notifications and every change of layer state therefore happen on that
     * handler's thread.
     */
    private final FetchCallback<Map<Product, ProductInfo>, String> productInfoCallback = new FetchCallback<Map<Product, ProductInfo>, String>() {
        @Override
        public void onError(Throwable t, String urlAsString, String userData) {
            LogUtil.w("TileLayer", "Unable to retrieve product info from source %s", userData);

            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyListenersOfFailure(FailureType.PRODUCT_INFO_RETRIEVAL);
                }
            });
        }

        @Override
        public void onCompletion(final Map<Product, ProductInfo> result, String urlAsString) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateProductInfo(result);
                }
            });
        }
    };
    private final Handler uiHandler;

    /**
     * Called only from TileLayerBuilder.build(), after the builder has checked its required
     * settings and created any missing collaborators.
     */
    TileLayer(final TileLayerBuilder<RendererT> tileLayerBuilder) {
        observedProducts = tileLayerBuilder.getObservedProducts();
        futureProducts = tileLayerBuilder.getFutureProducts();
        dataProvider = tileLayerBuilder.getDataProvider();
        renderer = tileLayerBuilder.getRenderer();
        primaryProductType = tileLayerBuilder.getPrimaryProductType();
        productInfoRefresher = tileLayerBuilder.getProductInfoRefresher();
        tileManager = tileLayerBuilder.getTileManager();
        uiHandler = tileLayerBuilder.getHandler();
        primaryProductGroup = tileLayerBuilder.getPrimaryProductTypeGroup();
        supportProductGroups = tileLayerBuilder.getSupportProductGroups();
        tileRequester = tileLayerBuilder.getTileRequester();

        // Find one of the observed or forecast products to use as the primary product used to choose which group should determine
        // the layer ranges and build the base requests
        ProductIdentifier observedPrimaryIdentifier = findPrimaryIdentifier(observedProducts);
        // Observed products take precedence; the future list is searched only when no observed
        // product has the primary type.
        if(observedPrimaryIdentifier == null) {
            observedPrimaryIdentifier = findPrimaryIdentifier(futureProducts);
        }

        primaryProduct = observedPrimaryIdentifier;

        // The failed tile itself is dropped; listeners only learn that a tile retrieval failed, on
        // the UI handler's thread.
        tileRequester.setFailureListener(new TileRequester.TileFailureListener() {
            @Override
            public void onError(Tile tile) {
                // Not currently doing anything with the individual tile failures
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyListenersOfFailure(FailureType.TILE_RETRIEVAL);
                    }
                });
            }
        });

        // The refresher decides when this task runs; resume() and pause() start and stop it. Its
        // result comes back through productInfoCallback.
        productInfoRefresher.setRefreshTask(new Runnable() {
            @Override
            public void run() {
                dataProvider.refreshProductInfo(TileLayer.this, productInfoCallback, "");
            }
        });
    }

    /**
     * Initializes the renderer's graphics.
     *
     * @param graphics operations for wrapping rendering tasks
     */
    @Override
    public void initializeGraphics(MapGraphics graphics, PangeaCoordProvider pangeaCoordProvider, Handler pangeaHandler) {
        renderer.initializeGraphics(Preconditions.checkNotNull(graphics, "graphics cannot be null"),
                Preconditions.checkNotNull(pangeaCoordProvider, "pangeaCoordProvider cannot be null"),
                Preconditions.checkNotNull(pangeaHandler, "pangeaHandler cannot be null"));
    }

    @Override
    public void destroy() {
        tileManager.destroy();
        renderer.destroy();
    }

    @Override
    public void update(ScreenBounds screenBounds) {
        Preconditions.checkNotNull(screenBounds, "screenBounds cannot be null");

        // The tile manager gets the bounds first so that its per-time state can change before the
        // renderer applies the queued changes. The requester then plans downloads for the same
        // bounds.
        tileManager.updateScreenBounds(screenBounds);
        renderer.applyBatchUpdates();
        tileRequester.updateScreenBounds(screenBounds);
    }

    @Override
    public void setCurrentTime(long epochMilli) {
        // Translate the time requested by the user into the display time of its source data. If the time is not in the
        // past or future supported by the layer, the result will be null and the primary group considered outside the range
        Long displayTime = primaryProductGroup.getTileDisplayTime(epochMilli);
        if(displayTime != null) {
            // Computed before renderer.setCurrentTime, because after that call the renderer's time
            // would already equal displayTime. For example, a requested 10:07 that maps to a
            // display time of 10:00 while the renderer already shows 10:00 only updates the
            // renderer. The tile manager and requester are left alone.
            boolean newTime = displayTime.longValue() != renderer.getCurrentTime();
            renderer.setCurrentTime(displayTime, epochMilli);

            if(newTime) {
                tileManager.setCurrentTime(displayTime);
                tileRequester.updateCurrentTime(displayTime);
            }
        } else {
            // -1 is passed to the renderer and the requester when the time falls outside the
            // primary group's past and future range.
            renderer.setCurrentTime(-1L, -1L);
            tileRequester.updateCurrentTime(-1L);
        }

        // Runs on both branches so renderer changes queued above take effect in the same call.
        renderer.applyBatchUpdates();
    }

    @Override
    public void setAnimationType(TimeScope animationType) {
        tileRequester.setAnimationType(animationType);
    }

    @Override
    public void setOpacity(float opacity) {
        renderer.setOpacity(opacity);
    }

    @Override
    public void setZOrder(int zOrder) {
        renderer.setZOrder(zOrder);
    }

    @Override
    public Collection<ProductIdentifier> getProducts() {
        // Sized for both lists. The HashSet keeps one copy of an identifier that appears in both
        // lists.
        Collection<ProductIdentifier> allProducts = new HashSet<ProductIdentifier>(observedProducts.size() + futureProducts.size());
        allProducts.addAll(observedProducts);
        allProducts.addAll(futureProducts);

        return allProducts;
    }

    @Override
    public void resume() {
        productInfoRefresher.resume();
    }

    @Override
    public void pause() {
        productInfoRefresher.pause();
    }

    @Override
    public void addListener(LayerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(LayerListener listener) {
        listeners.remove(listener);
    }

    private ProductIdentifier findPrimaryIdentifier(Iterable<ProductIdentifier> products) {
        // Find the product that matches the primary product type, or null if there is none
        for(ProductIdentifier product : products) {
            if(product.getType() == primaryProductType) {
                return product;
            }
        }

        return null;
    }

    private void notifyListenersOfFailure(FailureType failureType) {
        // listeners is a CopyOnWriteArraySet, so a listener may add or remove listeners during
        // this loop without an exception; the loop sees the set as it was when it started.
        for(LayerListener listener : listeners) {
            listener.onFailure(this, failureType);
        }
    }

    private void updateProductInfo(Map<Product, ProductInfo> result) {
        for(Map.Entry<Product, ProductInfo> resultEntry : result.entrySet()) {
            ProductInfo info = resultEntry.getValue();
            // Each result entry updates the refresher, the primary group and every support group,
            // so all of them share the same info for a product key.
            productInfoRefresher.addProductInfo(info);

            final Object productKey = resultEntry.getKey().getProductKey();
            primaryProductGroup.updateProductInfo(productKey, info);

            for(ProductTypeGroup productTypeGroup : supportProductGroups) {
                productTypeGroup.updateProductInfo(productKey, info);
            }

            // Only the primary product's info reaches the tile manager. Info for support products
            // stays in the groups.
            if(primaryProduct != null && productKey.equals(primaryProduct.getProductKey())) {
                tileManager.setProductInfo(info);
                renderer.applyBatchUpdates();
            }
        }

        // Set after the loop so the latest run time reflects the whole batch. A changed run time
        // makes the tile manager drop its forecast tiles.
        tileManager.setRunTime(primaryProductGroup.getLatestRunTime());
        tileRequester.onProductInfoUpdated();

        final AnimationRange newAnimationRange = primaryProductGroup.getLayerRange();
        // Listeners hear about a range only when it differs from the last one stored, so an
        // unchanged refresh is silent.
        if(!animationRange.equals(newAnimationRange)) {
            animationRange = newAnimationRange;

            for(LayerListener listener : listeners) {
                listener.onAnimationRangeChange(TileLayer.this, newAnimationRange);
            }
        }

        // Called last, after the run time and product info are in place, so any request it starts
        // uses the updated data.
        tileRequester.checkForRequest();
    }

    /**
     * Creates a {@link TileLayerBuilder} that provides the {@link PangeaConfig}.
     *
     * @param pangeaConfig Pangea configuration
     *
     * @return new builder
     */
    public static TileLayerBuilder<?> builder(PangeaConfig pangeaConfig) {
        // The builder starts with the base TileRenderer type; setRenderer returns a new builder
        // typed to the chosen renderer.
        Preconditions.checkNotNull(pangeaConfig, "pangeaConfig cannot be null");
        return new TileLayerBuilder<TileRenderer>(pangeaConfig);
    }
}
