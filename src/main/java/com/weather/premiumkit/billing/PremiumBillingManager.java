/*
 * Exposes subscription products, the purchase flow and purchase history on top of a billing
 * checkout, caching results as JSON text in a PersistentHandler. doStart starts the checkout and
 * requests inventory for every product ID named in the AirlockManager entitlements. When the
 * inventory loads, it rebuilds the in-memory product collections, rewrites the caches, reports
 * cancelled products and hands the product list to the start listener; an optional latch-guarded
 * thread reports a timeout. initiatePurchaseFlow loads one SKU, runs the checkout purchase flow,
 * then records the purchase in the caches and notifies the ProductStateListener. Available
 * products, purchased IDs and history are read back from the caches, while getProductById uses the
 * in-memory map filled by the last inventory load.
 */
package com.weather.premiumkit.billing;

import android.content.Intent;
import android.os.Handler;

import com.ibm.airlock.common.data.Entitlement;
import com.ibm.airlock.common.data.PurchaseOption;
import com.weather.airlock.sdk.AirlockManager;
import com.weather.premiumkit.HandlerDecorator;
import com.weather.premiumkit.PremiumManager;
import com.weather.premiumkit.billing.cache.PersistentHandler;
import com.weather.premiumkit.billing.exception.PremiumInitTimeout;
import com.weather.premiumkit.billing.exception.PremiumProductsLoadingException;
import com.weather.premiumkit.billing.exception.PurchaseFlowAlreadyStartedException;
import com.weather.premiumkit.billing.listener.BillingManagerStartListener;
import com.weather.premiumkit.billing.listener.EntitlementPurchasedListener;
import com.weather.premiumkit.billing.listener.ProductStateListener;
import com.weather.premiumkit.billing.listener.PurchasesHistoryListener;
import com.weather.premiumkit.util.JSONUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.solovyev.android.checkout.Billing;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.Purchases;
import org.solovyev.android.checkout.RequestListener;
import org.solovyev.android.checkout.Sku;
import org.solovyev.android.checkout.UiCheckout;

public class PremiumBillingManager implements PremiumManager {

    /**
     * Keys under which the persistent handler keeps JSON text. History and purchased products are
     * read back as JSON arrays, and available products as an array of Product JSON objects.
     */
    private static final String CACHE_KEY_PURCHASES_HISTORY = "premium.purchases.history";
    private static final String CACHE_KEY_PURCHASED_PRODUCTS = "premium.purchased.products";
    private static final String CACHE_KEY_AVAILABLE_PRODUCTS = "premium.available.products";

    /**
     * Only subscription products are requested and handled; every inventory request and the
     * history query use this type.
     */
    private static final String PRODUCT_TYPE_SUBS = "subs";
    /**
     * Error codes passed to listener onError: the first when the product cannot be loaded or is
     * absent from the loaded inventory, the second for any other failure.
     */
    private static final int ERROR_SKU_UNAVAILABLE = 4;
    private static final int ERROR_TYPE_UNKNOWN = 10001;

    /**
     * Subscription SKUs from the last supported inventory load, keyed by SKU code. It is replaced
     * in onStartComplete and used to turn IDs back into Products for lookups and listener
     * notifications.
     */
    private Map<String, Sku> availablePurchasableProducts;
    private final Billing mBilling;

    private HandlerDecorator mHandler;
    /**
     * Set only by onStartComplete from the subscriptions' supported flag, so it reads false until
     * an inventory load completes.
     */
    private boolean isSupported;

    private final UiCheckout mCheckout;
    /**
     * SKUs that the last supported inventory load reported as purchased. When subscriptions are
     * unsupported, its IDs are written to the purchased-products cache, and because
     * onStartComplete clears it first, that write stores an empty array.
     */
    private List<Sku> mPurchasedProducts;

    private final PersistentHandler mPersistenceHandler;

    private final AirlockManager mAirlockManager;
    /**
     * Purchase objects from the last supported inventory load; onStartComplete clears and refills
     * it.
     */
    private final List<org.solovyev.android.checkout.Purchase> mPurchases;
    /**
     * Optional; when null, purchase and cancel notifications are dropped.
     */
    private ProductStateListener mProductStateListener;

    /**
     * Collaborators are stored as given, and the product collections start empty, so lookups
     * return nothing until an inventory load has completed.
     */
    public PremiumBillingManager(Billing billing, UiCheckout checkout, AirlockManager airlockManager, PersistentHandler persistentHandler) {
        this.mBilling = billing;
        this.mPersistenceHandler = persistentHandler;
        this.mAirlockManager = airlockManager;
        this.mCheckout = checkout;
        availablePurchasableProducts = new HashMap<>();
        mPurchasedProducts = new ArrayList<>();
        mPurchases = new ArrayList<>();
    }

    /**
     * Any exception from start is swallowed, so each entry point calls this before a request
     * whether or not the checkout was already started.
     */
    private void safeStart() {
        try {
            mCheckout.start();
        } catch (Exception ignored) {
        }
    }

    @Override
    public Product getProductById(String productId) {
        // Reads only the in-memory map, so this returns null before the first inventory load or
        // for IDs outside the loaded subscriptions.
        final Sku sku = availablePurchasableProducts.get(productId);
        return sku != null ? new Product(sku) : null;
    }

    /**
     * Collects product IDs from every purchase option of every entitlement into a set, so an ID
     * shared by two entitlements is requested once. The result order follows the HashSet rather
     * than the entitlements, and Arrays.asList gives a fixed-size list.
     */
    private List<String> getSkusListFromAllEntitlements(Iterable<Entitlement> entitlements) {
        final Set<String> skusList = new HashSet<>();
        for (Entitlement entitlement : entitlements) {
            skusList.addAll(getSkusListFromEntitlement(entitlement));
        }
        return Arrays.asList(skusList.toArray(new String[0]));
    }

    private List<String> getSkusListFromEntitlement(Entitlement entitlement) {
        final List<String> skuList = new ArrayList<>();
        for (PurchaseOption purchaseOption : entitlement.getPurchaseOptions()) {
            skuList.add(purchaseOption.getProductId());
        }
        return skuList;
    }

    /**
     * Queries the billing service for subscription purchase history. A successful result is
     * converted, saved if it changed, and then given to the listener; errors pass straight through
     * with their response code.
     */
    private void reloadPurchasesHistory(final PurchasesHistoryListener listener) {
        safeStart();
        mBilling.getRequests().getPurchaseHistory(PRODUCT_TYPE_SUBS, null, null, new RequestListener<Purchases>() {
            @Override
            public void onSuccess(Purchases result) {
                listener.onSuccess(onSuccessQueryPurchaseHistoryRecords(result));
            }

            @Override
            public void onError(int response, Exception e) {
                listener.onError(response, e);
            }
        });
    }

    /**
     * Replaces whatever history was stored before under the history key.
     */
    private void savePurchasesHistory(Iterable<PurchaseHistoryRecord> purchaseHistory) {
        final JSONArray jsonArray = new JSONArray();
        for (final PurchaseHistoryRecord purchase : purchaseHistory) {
            jsonArray.put(purchase.toString());
        }
        mPersistenceHandler.store(CACHE_KEY_PURCHASES_HISTORY, purchaseHistory.toString());
    }

    private void onSuccess(org.solovyev.android.checkout.Purchase purchase) {
        final PurchaseHistoryRecord record = new PurchaseHistoryRecord(purchase);
        // The stored list may be the immutable empty list, so any additions go to a copy.
        final List<PurchaseHistoryRecord> purchasesHistory = getPurchasesHistory();
        final Collection<PurchaseHistoryRecord> purchaseHistoryRecords = new ArrayList<>(purchasesHistory);
        for (PurchaseHistoryRecord purchaseHistoryRecord : purchasesHistory) {
            if ((purchaseHistoryRecord.getProductId() != null) && (record.getProductId() != null) && !purchaseHistoryRecord.getProductId().equals(record.getProductId())) {
                purchaseHistoryRecords.add(record);
                savePurchasesHistory(purchaseHistoryRecords);
            }
        }

        // The purchased-products cache is updated directly, so getPurchasedProductIds reports the
        // new SKU before the next inventory load. A SKU already listed is not written again.
        final List<String> purchasedProducts = getPurchasedProductIds();
        if (!purchasedProducts.contains(purchase.sku)) {
            purchasedProducts.add(purchase.sku);
            mPersistenceHandler.store(CACHE_KEY_PURCHASED_PRODUCTS, JSONUtil.toJSONArray(purchasedProducts).toString());
        }
    }

    /**
     * Converts every returned purchase into a record, keeping their order, and writes only when
     * the string form differs from the stored history; for example, an unchanged history of two
     * records causes no write.
     */
    private List<PurchaseHistoryRecord> onSuccessQueryPurchaseHistoryRecords(Purchases result) {
        final List<PurchaseHistoryRecord> purchaseHistoryRecords = new ArrayList<>(result.list.size());
        for (org.solovyev.android.checkout.Purchase purchase : result.list) {
            purchaseHistoryRecords.add(new PurchaseHistoryRecord(purchase));
        }
        final List<PurchaseHistoryRecord> purchaseHistory = getPurchasesHistory();
        if (!purchaseHistoryRecords.toString().equals(purchaseHistory.toString())) {
            savePurchasesHistory(purchaseHistoryRecords);
        }

        return purchaseHistoryRecords;
    }

    @Override
    public List<PurchaseHistoryRecord> getPurchasesHistory() {
        // A missing entry is treated as an empty array. Unparsable text or an empty array yields
        // the immutable empty list, so callers must not modify the result.
        try {
            final String storedData = mPersistenceHandler.get(CACHE_KEY_PURCHASES_HISTORY);
            final JSONArray jsonArray = new JSONArray(storedData == null ? "[]" : storedData);
            if (jsonArray.length() > 0) {
                final List<PurchaseHistoryRecord> records = new ArrayList<>(jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    records.add(new PurchaseHistoryRecord(jsonArray.optJSONObject(i)));
                }

                return records;
            }

        } catch (JSONException ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Serializes each SKU through Product.toJSON. A SKU whose conversion throws is left out rather
     * than failing the whole array, and the order follows the map's iteration.
     */
    private JSONArray productsToJson(Map<String, Sku> products) {
        final JSONArray jsonArray = new JSONArray();
        for (Sku sku : products.values()) {
            try {
                jsonArray.put(new Product(sku).toJSON());
            } catch (JSONException ignored) {
            }
        }
        return jsonArray;
    }

    /**
     * Produces the array of SKU codes stored as the purchased-products cache, which is the format
     * getCachedPurchasedProducts parses back.
     */
    private JSONArray extractProductId(Iterable<Sku> products) {
        final JSONArray jsonArray = new JSONArray();
        for (Sku sku : products) {
            jsonArray.put(sku.id.code);
        }
        return jsonArray;
    }

    /**
     * Answers from the available-products cache that onStartComplete writes, so it returns entries
     * whenever the cache already holds them, even before start finishes.
     */
    @Override
    public Collection<Product> getAvailableProducts() {
        return getProducts();
    }

    /**
     * Reads the purchased-products cache, which both onStartComplete and a successful purchase
     * write.
     */
    @Override
    public List<String> getPurchasedProductIds() {
        return getCachedPurchasedProducts();
    }

    /**
     * Starts purchase flow.
     *
     * @param productId Product's SKU.
     * @param entitlementPurchasedListener The purchase callback.
     */
    @Override
    public void initiatePurchaseFlow(final String productId, final EntitlementPurchasedListener entitlementPurchasedListener) {
        // Inventory is requested for just this product. The purchase flow starts only once the
        // inventory confirms that the SKU exists as a subscription.
        safeStart();
        try {
            loadProducts(Collections.singletonList(productId), new Inventory.Callback() {
                @Override
                public void onLoaded(Inventory.Products products) {
                    // Assumes the subscriptions entry is present. getSku returns null when the
                    // product was not loaded, and that case is reported with the unavailable code.
                    final Inventory.Product subscriptions = products.get(PRODUCT_TYPE_SUBS);
                    final Sku product = subscriptions.getSku(productId);
                    if (product != null) {
                        try {
                            // The payload comes from a PurchaseHistoryRecord built from the SKU
                            // and is handed to the checkout together with the purchase.
                            mCheckout.startPurchaseFlow(product, new PurchaseHistoryRecord(product).getPurchasePayload(), new RequestListener<org.solovyev.android.checkout.Purchase>() {
                                @Override
                                public void onSuccess(org.solovyev.android.checkout.Purchase result) {
                                    // Order matters: the caches are updated first, so the
                                    // ProductStateListener and the caller both see the new
                                    // purchase in getPurchasedProductIds. Any exception in these
                                    // steps goes to the caller's onError with the unknown code
                                    // instead of escaping the billing callback.
                                    try {
                                        PremiumBillingManager.this.onSuccess(result);
                                        PremiumBillingManager.this.notifyOnPurchasedProducts(Collections.singletonList(result.sku));
                                        entitlementPurchasedListener.onSuccess(new com.weather.premiumkit.billing.Purchase(result.toJson(), result.signature));
                                    } catch (Exception ex) {
                                        entitlementPurchasedListener.onError(ERROR_TYPE_UNKNOWN, ex);
                                    }
                                }

                                @Override
                                public void onError(int response, Exception e) {
                                    // The purchase flow is destroyed on failure so that a later
                                    // initiatePurchaseFlow can start a new one.
                                    mCheckout.destroyPurchaseFlow();
                                    entitlementPurchasedListener.onError(response, e);
                                }
                            });

                        } catch (IllegalArgumentException ign) {
                            // An IllegalArgumentException from startPurchaseFlow is reported as a
                            // flow already in progress. The flow is destroyed first so that the
                            // next attempt can proceed.
                            mCheckout.destroyPurchaseFlow();
                            entitlementPurchasedListener.onError(ERROR_TYPE_UNKNOWN, new PurchaseFlowAlreadyStartedException());
                        }

                    } else {
                        entitlementPurchasedListener.onError(ERROR_SKU_UNAVAILABLE, new PremiumProductsLoadingException());
                    }
                }
            });
        } catch (PremiumProductsLoadingException e) {
            // Synchronous failures are split by type: inventory request problems get the
            // unavailable code, and anything else gets the unknown code. Asynchronous failures
            // arrive through the callbacks above instead.
            entitlementPurchasedListener.onError(ERROR_SKU_UNAVAILABLE, e);
        } catch (Exception e) {
            entitlementPurchasedListener.onError(ERROR_TYPE_UNKNOWN, e);
        }
    }

    /**
     * Asks the checkout for subscription purchases and details of the given SKUs, delivering the
     * result to callback. Any exception while building or sending the request becomes
     * PremiumProductsLoadingException.
     */
    private void loadProducts(List<String> skuIds, Inventory.Callback callback) throws PremiumProductsLoadingException {
        try {
            final Inventory.Request request = Inventory.Request.create();
            request.loadPurchases(PRODUCT_TYPE_SUBS);
            request.loadSkus(PRODUCT_TYPE_SUBS, skuIds);
            mCheckout.loadInventory(request, callback);
        } catch (Exception e) {
            throw new PremiumProductsLoadingException();
        }
    }

    /**
     * Starts BillingManager's internal services, in order to be ready for purchase flow.
     *
     * @param listener The start callback.
     * @param timeout The timeout after which the callback will be invoked with an error.
     * @param unit The timeout time unit.
     */
    @Override
    public void start(final BillingManagerStartListener listener, final long timeout, final TimeUnit unit) {
        doStart(listener, timeout, unit);
    }

    private void doStart(final BillingManagerStartListener listener, final long timeout, final TimeUnit unit) {
        safeStart();
        CountDownLatch latch = null;
        // A latch exists only when a positive timeout and a unit are given. The start overload
        // without a timeout passes -1 and null, so no watcher thread is created.
        if (timeout > 0 && unit != null) {
            latch = new CountDownLatch(1);
        }
        final CountDownLatch countdownLatch = latch;
        if (latch != null) {
            // The watcher thread waits on the latch and reports PremiumInitTimeout if the
            // inventory callback has not counted it down in time or the wait is interrupted. The
            // inventory may still finish later, so the listener can receive both onError and
            // onSuccess.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        if (!countdownLatch.await(timeout, unit)) {
                            listener.onError(new PremiumInitTimeout());
                        }
                    } catch (InterruptedException e) {
                        listener.onError(new PremiumInitTimeout());
                    }
                }
            }).start();
        }

        try {
            final Inventory.Request request = Inventory.Request.create();
            request.loadPurchases(PRODUCT_TYPE_SUBS);
            // The requested SKUs are every product ID named by the entitlements' purchase options.
            request.loadSkus(PRODUCT_TYPE_SUBS, getSkusListFromAllEntitlements(mAirlockManager.getEntitlements()));
            final CountDownLatch finalLatch = countdownLatch;
            mCheckout.loadInventory(request, new Inventory.Callback() {
                @Override
                public void onLoaded(Inventory.Products products) {
                    // State and caches are rebuilt before the listener runs, so getters called
                    // from onSuccess see the new inventory. Counting the latch down before
                    // onSuccess makes the watcher's await return true, so it reports no timeout.
                    PremiumBillingManager.this.onStartComplete(products);
                    Collection<Product> products1 = getPremiumProducts(products);
                    if (finalLatch != null) {
                        finalLatch.countDown();
                    }
                    listener.onSuccess(products1);
                }
            });

            // Reload the purchase history after a short delay
            HandlerDecorator handler = mHandler == null ? new HandlerDecorator(new Handler()) : mHandler;
            // Purchase history is refreshed 2000 ms later on the handler, and the listener ignores
            // both outcomes; the useful effect is the cache write inside
            // onSuccessQueryPurchaseHistoryRecords. When mHandler is null a new Handler is made,
            // which needs a looper on the calling thread; otherwise it throws and the catch below
            // reports a loading error.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadPurchasesHistory(new PurchasesHistoryListener() {
                        @Override
                        public void onSuccess(List<PurchaseHistoryRecord> purchaseHistory) {
                        }

                        @Override
                        public void onError(int response, Exception e) {
                        }
                    });
                }
            }, 2000);

        } catch (Exception e) {
            // Any synchronous failure is reported as a loading error, and the latch is released so
            // that the watcher does not also report a timeout.
            listener.onError(new PremiumProductsLoadingException());
            if (countdownLatch != null) {
                countdownLatch.countDown();
            }
        }
    }

    /**
     * Starts BillingManager's internal services, in order to be ready for purchase flow.
     *
     * @param listener Start callback.
     */
    @Override
    public void start(final BillingManagerStartListener listener) {
        // Passing -1 and null disables the timeout watcher.
        doStart(listener, -1, null);
    }

    /**
     * Builds the list for the start listener from the loaded inventory rather than from the
     * caches. Non-subscription SKUs are dropped, and the list is empty when subscriptions are
     * unsupported.
     */
    private Collection<Product> getPremiumProducts(Inventory.Products products) {
        Collection<Product> collection = new ArrayList<>();
        final Inventory.Product subscriptions = products.get(PRODUCT_TYPE_SUBS);

        if (subscriptions.supported) {
            for (Sku sku : subscriptions.getSkus()) {
                if (sku.isSubscription()) {
                    collection.add(new Product(sku));
                }
            }
        }

        return collection;
    }

    @Override
    public boolean isSupported() {
        return isSupported;
    }

    /**
     * Parses the available-products cache as an array of Product JSON objects. Any parse failure
     * discards the partial results and returns the immutable empty list.
     */
    private Collection<Product> getProducts() {

        final Collection<Product> products = new ArrayList<>();
        try {
            final String productsJson = mPersistenceHandler.get(CACHE_KEY_AVAILABLE_PRODUCTS);
            final JSONArray jsonArray = new JSONArray(productsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                products.add(new Product(jsonArray.getJSONObject(i)));
            }

        } catch (JSONException ignored) {
            return Collections.emptyList();
        }
        return products;
    }

    /**
     * A missing entry counts as an empty array, and parse failures yield the immutable empty list.
     */
    private List<String> getCachedPurchasedProducts() {
        try {
            String productsJsonArray = mPersistenceHandler.get(CACHE_KEY_PURCHASED_PRODUCTS);
            return JSONUtil.toList(new JSONArray(productsJsonArray == null ? "[]" : productsJsonArray));

        } catch (JSONException ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Applies a finished inventory load. The cached purchased IDs are read before anything is
     * rewritten so they can be compared with the new set afterwards. For example, if the cache
     * held [a, b] and the load reports only a as purchased, b goes to onCancel if it is still
     * among the available SKUs.
     */
    private void onStartComplete(Inventory.Products products) {
        final Inventory.Product subscriptions = products.get(PRODUCT_TYPE_SUBS);
        Map<String, Sku> availableProducts = new HashMap<>();
        List<Sku> purchasedProducts = new ArrayList<>();
        final List<String> previouslyPurchasedProducts = getCachedPurchasedProducts();
        // The three in-memory collections are emptied up front; in the supported branch two of
        // them are then replaced by fresh instances.
        mPurchasedProducts.clear();
        availablePurchasableProducts.clear();
        mPurchases.clear();

        if (subscriptions.supported) {
            isSupported = true;
            for (final Sku sku : subscriptions.getSkus()) {
                if (sku.isSubscription()) {
                    availableProducts.put(sku.id.code, sku);
                    if (subscriptions.isPurchased(sku)) {
                        purchasedProducts.add(sku);
                    }
                }
            }

            mPurchases.addAll(subscriptions.getPurchases());
            mPurchasedProducts = purchasedProducts;
            availablePurchasableProducts = availableProducts;
            // Both caches are overwritten with this load's results, so a purchase recorded locally
            // but not reported by the inventory drops out here.
            mPersistenceHandler.store(CACHE_KEY_PURCHASED_PRODUCTS, extractProductId(purchasedProducts).toString());
            mPersistenceHandler.store(CACHE_KEY_AVAILABLE_PRODUCTS, productsToJson(availablePurchasableProducts).toString());

            final List<String> currentlyPurchasedProducts = getPurchasedProductIds();
            notifyOnCanceledProducts(previouslyPurchasedProducts, currentlyPurchasedProducts);

        } else {
            isSupported = false;
            // keeping cache in sync
            mPersistenceHandler.store(CACHE_KEY_PURCHASED_PRODUCTS, extractProductId(mPurchasedProducts).toString());
        }
    }

    /**
     * Maps IDs to Products through the in-memory map and skips unknown IDs. Nothing is sent when
     * no ID matches or no listener is set.
     */
    private void notifyOnPurchasedProducts(Iterable<String> purchasedProductIds) {
        List<Product> purchasedProducts = new ArrayList<>();
        for (final String purchasedProductId : purchasedProductIds) {
            final Sku sku = availablePurchasableProducts.get(purchasedProductId);
            if (sku != null) {
                purchasedProducts.add(new Product(sku));
            }
        }
        if (!purchasedProducts.isEmpty() && mProductStateListener != null) {
            mProductStateListener.onPurchase(purchasedProducts);
        }
    }

    /**
     * A product counts as cancelled when it was in the earlier purchased list, is missing from the
     * current one, and is still among the available SKUs. Products no longer offered are never
     * reported.
     */
    private void notifyOnCanceledProducts(Iterable<String> previouslyPurchasedProducts, Collection<String> currentlyPurchasedProducts) {
        List<Product> cancelledProducts = new ArrayList<>();
        for (String previouslyPurchasedProductId : previouslyPurchasedProducts) {
            final Sku sku = availablePurchasableProducts.get(previouslyPurchasedProductId);
            if (!currentlyPurchasedProducts.contains(previouslyPurchasedProductId) && sku != null) {
                cancelledProducts.add(new Product(sku));
            }
        }
        if (!cancelledProducts.isEmpty() && mProductStateListener != null) {
            mProductStateListener.onCancel(cancelledProducts);
        }
    }

    /**
     * Releases BillingManager's internal services.
     */
    @Override
    public void stop() {
        // Stops the checkout; start and initiatePurchaseFlow call safeStart again before their
        // next request.
        mCheckout.stop();
    }

    /**
     * Forwards an activity result to the checkout.
     *
     * @param requestCode The request code.
     * @param resultCode The result code.
     * @param data The {@link Intent} data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the result callback of the screen hosting the checkout, so the
        // checkout can complete a purchase flow started by initiatePurchaseFlow.
        mCheckout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setProductStateListener(ProductStateListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        mProductStateListener = listener;
    }
}
