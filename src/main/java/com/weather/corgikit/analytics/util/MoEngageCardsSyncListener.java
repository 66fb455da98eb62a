/*
 * Adapts a MoEngageCardsProviderDelegate to the cards SDK's SyncCompleteListener. When the SDK
 * reports a finished sync through a, the stored delegate and the sync data are handed to the
 * static handleSyncComplete.
 */
package com.weather.corgikit.analytics.util;

import com.moengage.cards.core.listener.SyncCompleteListener;
import com.moengage.cards.core.model.SyncCompleteData;

public final class MoEngageCardsSyncListener implements SyncCompleteListener {
    public final MoEngageCardsProviderDelegate delegate;

    public MoEngageCardsSyncListener(MoEngageCardsProviderDelegate moEngageCardsProviderDelegate) {
        this.delegate = moEngageCardsProviderDelegate;
    }

    public final void a(SyncCompleteData syncCompleteData) {
        MoEngageCardsProviderDelegate.handleSyncComplete(this.delegate, syncCompleteData);
    }
}
