/*
 * Decompiled Compose glue split off ComposeHelpersKt.kt: these helpers reach compiler-made classes
 * (SduiViewModelListener, SduiViewModelFactory) and members internal to Compose UI or private to
 * RecyclerView, so the file stays out of the build (glue group of excluded-sources.txt).
 */
package com.weather.corgikit.context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.recyclerview.widget.RecyclerView
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.corgikit.viewmodel.SduiViewModelFactory
import com.weather.corgikit.viewmodel.SduiViewModelListener
import com.weather.util.logging.Logger

fun rememberSduiHandler(logger: Logger, model: SduiViewModel, data: GenericIdData, composer: Composer): SduiViewModelListener {
    val handler = SduiViewModelListener(logger, model, data)
    // Stores handler in the composer's current slot, so this call must come where a remembered
    // value is expected, typically after rememberedValue reported an empty slot.
    composer.updateRememberedValue(handler)
    return handler
}

fun rememberSduiViewModelHolder(data: GenericIdData, composer: Composer): SduiViewModelFactory {
    val holder = SduiViewModelFactory(data)
    composer.updateRememberedValue(holder)
    return holder
}

fun appendExceptionLabel(data: RecyclerView, sb: StringBuilder): String = sb.append(data.exceptionLabel()).toString()

/**
 * Each Updater.set runs its setter only when inserting or when the value differs from the
 * remembered one. The composite-key-hash setter is returned for the caller to apply with its own
 * value.
 */
fun setNodeUpdaters(applier: ComposeUiNode.Companion, key: Composer, data: MeasurePolicy, compareResult: Composer, uuidData: CompositionLocalMap): Function2<ComposeUiNode, Int, Unit> { Updater<ComposeUiNode>(key).set(data, applier.SetMeasurePolicy); Updater<ComposeUiNode>(compareResult).set(uuidData, applier.SetResolvedCompositionLocals); return applier.SetCompositeKeyHash }
