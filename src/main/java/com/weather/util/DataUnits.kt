package com.weather.util

import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.context.AppStateRepository
import org.koin.core.context.GlobalContext

/**
 * The unit system the app shows its data in. It is the app state's unit preference
 * (upsxUnitsPreference: e, m or h); ENGLISH while none is set or the app state is not up yet.
 */
object DataUnits {

    /** The unit system the app shows, read on each call. */
    @JvmStatic
    fun getCurrentUnitType(): UnitType {
        val preference = runCatching {
            GlobalContext.getOrNull()?.get<AppStateRepository>()?.snapshot()?.upsxUnitsPreference
        }.getOrNull()
        return getUnitType(preference)
    }

    /** Kotlin callers' form of [getCurrentUnitType]. */
    @get:JvmName("currentUnitType")
    val currentUnitType: UnitType
        get() = getCurrentUnitType()

    /** The unit system at [index] of the settings' units list (English, Metric, Hybrid); ENGLISH past its end. */
    @JvmStatic
    fun getUnitType(index: Int): UnitType = UnitType.entries.getOrElse(index) { UnitType.ENGLISH }

    /** The unit system whose abbreviation (e, m, h) is [abbreviation]; ENGLISH for any other value. */
    @JvmStatic
    fun getUnitType(abbreviation: String?): UnitType = UnitType.fromAbbreviation(abbreviation) ?: UnitType.ENGLISH
}
