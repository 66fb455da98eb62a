package com.weather.Weather.airlock;

import com.weather.airlock.sdk.AirlockManager;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Streams the Airlock manager to the home screen's cards and tabs, which read their features from
 * each manager it emits. The manager is the app-wide one; Airlock here holds no server rules and
 * never recalculates, so the stream emits it once.
 */
public class AirlockManagerInteractor {

    @Inject
    public AirlockManagerInteractor() {
    }

    /** The manager, at once on subscription. */
    public Observable<AirlockManager> getAirlockData() {
        return Observable.just(AirlockManager.getInstance());
    }

    /** The same stream as {@link #getAirlockData()}, under the name the card feed reads. */
    public Observable<AirlockManager> getAirlockManager() {
        return getAirlockData();
    }
}
