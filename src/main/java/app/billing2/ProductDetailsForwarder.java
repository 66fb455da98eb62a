/*
 * Adapts the billing client's ProductDetailsResponseListener callback to
 * QueryProductDetailsUseCase.a, carrying along the request context captured when the query was set
 * up. When a result arrives, the stored flag, use case, product ids, user id, request time and
 * downstream listener are handed over together with the BillingResult and
 * QueryProductDetailsResult. The static handler therefore sees both the response and the state of
 * the request that produced it.
 */
package app.billing2;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.revenuecat.purchases.google.usecase.QueryProductDetailsUseCase;

import java.util.Date;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProductDetailsForwarder implements ProductDetailsResponseListener {
    /**
     * Held by reference, so any change the handler makes to this AtomicBoolean is visible to every
     * other holder of the same object.
     */
    public final AtomicBoolean fetched;

    public final QueryProductDetailsUseCase useCase;

    public final Set productIds;

    public final String userId;

    /**
     * The Date captured for this request, not the time the response arrives; it is forwarded
     * unchanged.
     */
    public final Date requestTime;

    public final ProductDetailsResponseListener delegate;

    public ProductDetailsForwarder(
            AtomicBoolean fetched,
            QueryProductDetailsUseCase useCase,
            Set productIds,
            String userId,
            Date requestTime,
            ProductDetailsResponseListener delegate) {
        this.fetched = fetched;
        this.useCase = useCase;
        this.productIds = productIds;
        this.userId = userId;
        this.requestTime = requestTime;
        this.delegate = delegate;
    }

    @Override
    public final void onProductDetailsResponse(
            BillingResult billingResult,
            QueryProductDetailsResult productDetailsResult) {
        Date requestTime = this.requestTime;
        ProductDetailsResponseListener delegate = this.delegate;
        // The forwarder keeps no state of its own and returns nothing, so all handling of the
        // response happens inside this static call.
        QueryProductDetailsUseCase.a(
                fetched,
                useCase,
                productIds,
                userId,
                requestTime,
                delegate,
                billingResult,
                productDetailsResult);
    }
}
