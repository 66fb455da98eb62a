package com.weather.Weather.snapshot.adcard

import com.weather.Weather.snapshot.SnapshotChildContract

/**
 * Ad card presenters have no members beyond the snapshot child contract.
 */
interface AdCardMVPContract {

    interface Presenter<T> : SnapshotChildContract<T>

}
