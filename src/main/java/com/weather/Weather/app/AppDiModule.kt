package com.weather.Weather.app

import com.ibm.airlock.common.data.Feature
import com.weather.Weather.snapshot.SnapshotFeatureChildren
import com.weather.airlock.sdk.AirlockManager
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * The app-wide bindings of the older screens that neither Koin nor an @Inject constructor gives
 * (AppDiComponent reads them): the snapshot feature and its card children.
 */
@Module
object AppDiModule {

    /** The "snapshot.snapshot" Airlock feature, looked up on each call. */
    @Provides
    fun providesSnapshotAirlockFeature(): Feature = AirlockManager.getInstance().getFeature("snapshot.snapshot")

    /** The same feature under the name the snapshot card generator asks for. */
    @Provides
    @Named("AirlockFeatureID")
    fun providesNamedSnapshotAirlockFeature(): Feature = providesSnapshotAirlockFeature()

    /** The snapshot feature's card features while it is on, else none. */
    @Provides
    fun provideSnapshotChildrenFeatures(): SnapshotFeatureChildren {
        val snapshotFeature = providesSnapshotAirlockFeature()
        return if (snapshotFeature.isOn) SnapshotFeatureChildren(snapshotFeature.children) else SnapshotFeatureChildren()
    }
}
