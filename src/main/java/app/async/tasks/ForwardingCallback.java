/*
 * Adapts a future resolver, a Task continuation and a purchases-query listener onto one class.
 * When a callback fires, the five values captured at construction are cast to the parameter types
 * of one static method and passed on with the callback's own arguments. Each path reads the same
 * slots as different types.
 */
package app.async.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.work.OperationKt;
import androidx.work.Tracer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

// Holds five captured values and hands them to the static callback matching the interface that is invoked.
public final class ForwardingCallback implements CallbackToFutureAdapter.Resolver, PurchasesResponseListener, Continuation {

    /**
     * The slots are untyped and final, and their meaning depends on which callback runs: this one
     * is an Executor on the resolver path but a ConfigFetchHandler on the continuation path.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    /**
     * Callers must fill each slot with the type the later callback casts it to. Nothing is checked
     * here, so a mismatch only shows as a ClassCastException when that callback runs.
     */
    public ForwardingCallback(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return OperationKt.a((Executor) this.first, (Tracer) this.second, (String) this.third, (Function0) this.fourth, (MutableLiveData) this.fifth, completer);
    }

    @Override
    public Object then(Task task) {
        // Whatever the static call returns becomes the value this continuation hands on.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.first, (Task) this.second, (Task) this.third, (Date) this.fourth, (Map) this.fifth, task);
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        QueryPurchasesByTypeUseCase.a((AtomicBoolean) first, (QueryPurchasesByTypeUseCase) second, (String) third, (Date) fourth, (PurchasesResponseListener) fifth, result, purchases);
    }
}
