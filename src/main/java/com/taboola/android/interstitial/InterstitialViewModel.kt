/*
 * Bridges interstitial screen events to a weakly held unit: close calls forward to the unit's
 * listener, and the shown event reports DID_SHOW and resets load flags.
 */
package com.taboola.android.interstitial

import androidx.lifecycle.ViewModel
import com.taboola.android.TBLClassicInterstitialUnit
import com.taboola.android.global_components.network.requests.kusto.TBLKustoStatus
import java.lang.ref.WeakReference

internal class InterstitialViewModel(unit: TBLClassicInterstitialUnit) : ViewModel() {

    /**
     * Weak so the ViewModel does not keep the unit reachable; after onCleared the reference is
     * null and every method does nothing.
     */
    private var interstitialUnitRef: WeakReference<TBLClassicInterstitialUnit>? =
        WeakReference(unit)

    val interstitialUnit: TBLClassicInterstitialUnit?
        get() = interstitialUnitRef?.get()

    fun doOnACloseButtonClick() {
        interstitialUnit?.interstitialListener?.onInterstitialWillDismiss()
    }

    fun doOnActivityClose() {
        interstitialUnit?.interstitialListener?.onInterstitialDismissed()
    }

    override fun onCleared() {
        super.onCleared()
        interstitialUnit?.doOnCloseClick = null
        interstitialUnitRef?.clear()
        interstitialUnitRef = null
    }

    fun sendDidShowEventAndNotifyListener() {
        interstitialUnit?.let { unit ->
            unit.sendEventToKusto(TBLKustoStatus.DID_SHOW)
            unit.interstitialListener.onInterstitialPresented()
            // Reset after the presented callback, so once shown the unit is neither loaded nor
            // loading.
            unit.didLoad = false
            unit.adLoading = false
        }
    }
}
