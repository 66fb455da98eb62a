@file:JvmName("FormFactorKt")

package com.weather.corgikit.ui.stateless

import androidx.compose.runtime.compositionLocalOf

/** The current [FormFactor]; defaults to [FormFactor.Phone]. */
val LocalFormFactor = compositionLocalOf { FormFactor.Phone }
