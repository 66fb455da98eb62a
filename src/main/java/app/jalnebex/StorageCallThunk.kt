/*
 * Captures two values and a selector, and acts as a zero-argument function that calls one of
 * twenty-four handlers with those values when invoked. The selector is fixed when the object is
 * built, so every call of one instance goes to the same handler with the same two captured values.
 * No state changes after construction; each call only casts the fields and forwards them, and the
 * handler's result becomes the function's result. Because the fields are typed Any?, a type
 * mismatch between the selector and the captured values is only found at the first invoke.
 */
package app.jalnebex

import android.content.Context
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.text.input.TextFieldValue
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import androidx.work.impl.utils.StatusRunnable
import androidx.compose.material3.SnackbarData
import com.uid2.storage.FileStorageManager
import com.weather.corgikit.sdui.designlib.carousels.modules.InformCarouselKt
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalKt
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastsKt
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfActionsKt
import com.weather.corgikit.sdui.rendernodes.MainExperienceModuleKt
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.view.SkeletonKt
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.util.stores.MoshiGenericSerializer
import com.weather.util.stores.MoshiGenericSerializerType
import com.weather.util.stores.MoshiParameterizedSerializer
import com.weather.util.stores.MoshiParameterizedSerializer2
import java.lang.reflect.ParameterizedType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonNamesMapKt
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

/**
 * Zero-argument callback that forwards its two captured values to one of several handlers, selected by [opcode].
 */
class StorageCallThunk(
    val target: Any?,
    val argument: Any?,
    val opcode: Int,
) : () -> Any? {
    /**
     * Numbers 0 through 22 each select a named branch; 23 and any other number, including
     * negatives, reach the final ObjectSerializer branch. All casts are nullable, so null captured
     * values are handed to the handler as null, while a value of the wrong type throws
     * ClassCastException before any handler code runs. In most branches target is the first
     * argument and argument the second; selector 11 is the exception.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> FileStorageManager.a(
            target as Context?,
            argument as FileStorageManager.Store?
        )
        1 -> InformCarouselKt.onPageSelected(
            target as Function1<*, *>?,
            argument as PagerState?
        )
        2 -> ModalKt.onModalStatus(
            target as String?,
            argument as ModalStatus?
        )
        3 -> ShelfActionsKt.onCloseTapped(
            target as Modal?,
            argument as ShelfAction.CloseShelfAction?
        )
        4 -> MainExperienceModuleKt.currentPageItem(
            target as List<*>?,
            argument as PagerState?
        )
        5 -> SkeletonKt.loaderParameters(
            target as SkeletonViewModel.Loader?,
            argument as SkeletonSource?
        )
        6 -> SkeletonKt.isLoaderVisible(
            target as SkeletonViewModel?,
            argument as MutableState<*>?
        )
        7 -> MoshiGenericSerializer.resolveAdapter(
            target as MoshiGenericSerializer?,
            argument as Class<*>?
        )
        // Unlike its neighbours, this branch passes argument without a cast, so it accepts a value
        // of any type.
        8 -> MoshiGenericSerializerType.createAdapter(
            target as MoshiGenericSerializerType?,
            argument
        )
        9 -> MoshiParameterizedSerializer.createAdapter(
            target as MoshiParameterizedSerializer?,
            argument as ParameterizedType?
        )
        10 -> MoshiParameterizedSerializer2.createAdapter(
            target as MoshiParameterizedSerializer2?,
            argument as ParameterizedType?
        )
        11 -> {
            // In this branch the captured target is passed second and the argument first, so a
            // caller building selector 11 must put the String in the target slot and the
            // WorkManagerImpl in the argument slot.
            val tag = target as String?
            CancelWorkRunnable.a(
                argument as WorkManagerImpl?,
                tag
            )
        }
        12 -> StatusRunnable.c(
            target as Function1<*, *>?,
            argument as WorkDatabase?
        )
        13 -> ToastsKt.onToastAction(
            target as ToastProperties?,
            argument as SnackbarData?
        )
        // The argument is passed without a cast here, so it can be any type; only target is
        // checked, as a Channel.
        14 -> AnimateAsStateKt.a(
            target as Channel<*>?,
            argument
        )
        15 -> Recomposer.d(
            target as MutableScatterSet<*>?,
            argument as ControlledComposition?
        )
        16 -> JsonNamesMapKt.a(
            target as SerialDescriptor?,
            argument as Json?
        )
        // Selectors 17 and 18 both cast target as an Http2Connection but differ in the argument
        // type, so picking the wrong one of the two fails with a ClassCastException on the
        // argument.
        17 -> Http2Connection.ReaderRunnable.c(
            target as Http2Connection?,
            argument as Http2Stream?
        )
        18 -> Http2Connection.ReaderRunnable.a(
            target as Http2Connection?,
            argument as Ref.ObjectRef<*>?
        )
        19 -> LazySaveableStateHolderKt.a(
            target as SaveableStateRegistry?,
            argument as SaveableStateHolder?
        )
        20 -> LazyLayoutPagerKt.d(
            target as State<*>?,
            argument as PagerState?
        )
        21 -> BasicTextFieldKt.d(
            target as TextFieldValue?,
            argument as MutableState<*>?
        )
        // For this branch target must be the serializer and argument the String, the reverse of
        // the final branch below, where the String sits in target.
        22 -> EnumSerializer.a(
            target as EnumSerializer<*>?,
            argument as String?
        )
        else -> ObjectSerializer.a(
            target as String?,
            argument as ObjectSerializer<*>?
        )
    }
}
