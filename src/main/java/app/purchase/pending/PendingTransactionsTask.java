/*
 * Captures the four arguments for PostPendingTransactionsHelper.a so that the call can be handed
 * to an executor or handler and run later. The constructor stores the values exactly as given and
 * checks none of them.
 */
package app.purchase.pending;

import com.revenuecat.purchases.PostPendingTransactionsHelper;

import kotlin.jvm.functions.Function1;

/**
 * Runnable that passes the captured helper, user id, flag and callback
 * to PostPendingTransactionsHelper.a().
 */
public final class PendingTransactionsTask implements Runnable {

    public final PostPendingTransactionsHelper helper;
    public final boolean isRestore;
    public final Function1 callback;

    public final String appUserId;

    public PendingTransactionsTask(PostPendingTransactionsHelper helper, String appUserId, boolean isRestore, Function1 callback) {
        this.helper = helper;
        this.appUserId = appUserId;
        this.isRestore = isRestore;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run repeats the same call with the same captured arguments, and the task holds no
        // state of its own, so running it twice makes two calls.
        PostPendingTransactionsHelper.a(helper, appUserId, isRestore, callback);
    }
}
