package com.weather.premiumkit.billing.listener;

import com.weather.premiumkit.billing.PurchaseHistoryRecord;

import java.util.List;

/**
 * Listener to receive purchases history
 */
public interface PurchasesHistoryListener {

    /**
     * Called if history was successfully fetched
     *
     * @param records list of purchases history records
     */
    void onSuccess(List<PurchaseHistoryRecord> records);

    /**
     * Called in case of error
     *
     * @param bmErrorType error type
     * @param e           exception object
     */
    void onError(int bmErrorType, Exception e);
}
