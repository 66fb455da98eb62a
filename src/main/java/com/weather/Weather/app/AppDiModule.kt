package com.weather.Weather.app

import android.content.Context
import com.ibm.airlock.common.data.Feature
import com.weather.Weather.daybreak.util.AndroidStringLookupUtil
import com.weather.Weather.daybreak.util.StringLookupUtil
import com.weather.Weather.snapshot.SnapshotFeatureChildren
import com.weather.Weather.upsx.ProfileState
import com.weather.Weather.upsx.account.UpsxAccount
import com.weather.airlock.sdk.AirlockManager
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.system.TwcBus
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.flow.StateFlow

/**
 * The app-wide bindings of the older screens that neither Koin nor an @Inject constructor gives
 * (AppDiComponent reads them): the snapshot feature and its card children, the u/PS-X profile state,
 * the data bus, the string look-up.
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

    /** The u/PS-X profile state that the account layer publishes (avatar, sign-up screens). */
    @Provides
    fun provideProfileStateFlow(): StateFlow<ProfileState> = UpsxAccount.profileStateFlow

    /** The data layer's bus, on which the weather data is posted (the feed cards' interactors register on it). */
    @Provides
    fun provideTwcBus(): TwcBus = DataAccessLayer.BUS

    /** The screens' string look-up (the snapshot today card's texts) from the app's resources. */
    @Provides
    fun provideStringLookupUtil(context: Context): StringLookupUtil = AndroidStringLookupUtil(context)
}
