/*
 * Wraps three AdsState transforms and one status-bar mapping as a Function1 chosen by selector;
 * invoke casts its argument and returns the helper's result unchanged.
 */
package com.weather.helios.interstitial;

import com.weather.helios.AdsState;
import com.weather.util.android.SystemUIController;

import kotlin.jvm.functions.Function1;

public final class InterstitialStateFunction implements Function1 {
  public final int selector;

  public InterstitialStateFunction(int selector) {
    this.selector = selector;
  }

  @Override
  public final Object invoke(Object arg) {
    switch (this.selector) {
      case 0:
        AdsState state = (AdsState) arg;
        return MainInterstitialAdCoordinator$onAdDismissedFullScreenContent$3.bumpRefreshCount(state);
      case 1:
        AdsState it = (AdsState) arg;
        return MainInterstitialAdCoordinator$recordTimeShownForAd$1.withTimeShown(it);
      case 2:
        AdsState state2 = (AdsState) arg;
        return MainInterstitialAdCoordinator$showFetchedInterstitialAd$1.markInterstitialShown(state2);
      // Every selector other than 0, 1 and 2 lands here, so the argument must then be a
      // StatusBarState rather than an AdsState.
      default:
        SystemUIController.StatusBarState barState = (SystemUIController.StatusBarState) arg;
        return MainInterstitialAdCoordinator.toBlackStatusBar(barState);
    }
  }
}
