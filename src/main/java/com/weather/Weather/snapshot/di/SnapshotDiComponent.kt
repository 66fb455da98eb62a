/*
 * Dagger subcomponent for the snapshot screens. It takes its bindings from SnapshotDiModule, and
 * each inject overload fills the injected fields of one activity type.
 */
package com.weather.Weather.snapshot.di

import com.weather.Weather.app.bounce.SnapshotBounceActivity
import com.weather.Weather.snapshot.SnapshotActivity
import com.weather.Weather.snapshot.SnapshotLoadingScreenActivity
import dagger.Subcomponent

@Subcomponent(modules = [SnapshotDiModule::class])
interface SnapshotDiComponent {

    fun inject(activity: SnapshotActivity)
    fun inject(activity: SnapshotLoadingScreenActivity)
    fun inject(activity: SnapshotBounceActivity)
}
