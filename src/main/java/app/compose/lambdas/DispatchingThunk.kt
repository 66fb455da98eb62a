/*
 * Packs two captured values and a selector into a no-argument function object, so one class can
 * serve as many different () -> Any? calls. Each invoke reads _mapKind, casts face and navigator
 * to the types that branch expects, and forwards both to one call whose result it returns. The
 * three values are set at construction and never changed, so an instance does the same thing on
 * every call and keeps no state between calls.
 */
package app.compose.lambdas

import android.content.Context
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material3.SnackbarData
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
import com.uid2.storage.FileStorageManager
import com.weather.corgikit.sdui.designlib.carousels.modules.notifyPageChanged
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.modalParameters
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.messaging.elements.invokeTrailingToastAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.closeShelfAction
import com.weather.corgikit.sdui.rendernodes.getStickySlotName
import com.weather.corgikit.view.ModalStatus
import com.weather.corgikit.view.SkeletonSource
import com.weather.corgikit.view.SkeletonViewModel
import com.weather.corgikit.view.loadSkeleton
import com.weather.corgikit.view.updateSkeletonState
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

/** Runs one of several captured two-argument calls, chosen by [_mapKind]. */
class DispatchingThunk(
    val face: Any?,
    val navigator: Any?,
    val _mapKind: Int,
) : Function0<Any?> {
    /**
     * Every branch uses unchecked casts, so a null or wrongly typed face or navigator throws at
     * the cast before the target is reached. Generic casts such as Function1<*, *> check only the
     * raw class, so a wrong type argument fails later, inside the callee.
     */
    override fun invoke(): Any? =
        when (_mapKind) {
            0 -> invokeTrailingToastAction(face as ToastProperties, navigator as SnackbarData)
            1 -> {
                // Kind 1 takes face as the String and navigator as the WorkManagerImpl, then
                // passes them in the reverse order, operation first, so swapping the captured
                // values at construction fails the casts here.
                val tag = face as String
                val operation = navigator as WorkManagerImpl
                CancelWorkRunnable.a(operation, tag)
            }
            2 -> StatusRunnable.c(face as Function1<*, *>, navigator as WorkDatabase)
            // Kinds 3, 6 and 19 all expect a PagerState in navigator, so only the kind chooses
            // between them. face must then be a Function1, a List or a State respectively.
            3 -> notifyPageChanged(face as Function1<*, *>, navigator as PagerState)
            4 -> modalParameters(face as String, navigator as ModalStatus)
            5 -> closeShelfAction(face as Modal, navigator as ShelfAction.CloseShelfAction)
            6 -> getStickySlotName(face as List<*>, navigator as PagerState)
            7 -> loadSkeleton(face as SkeletonViewModel.Loader, navigator as SkeletonSource)
            8 -> updateSkeletonState(face as SkeletonViewModel, navigator as MutableState<*>)
            9 -> MoshiGenericSerializer.createAdapter(face as MoshiGenericSerializer, navigator as Class<*>)
            // Kind 10 passes navigator on without a cast, so any value, null included, reaches
            // serialize unchanged; kind 13 does the same.
            10 -> MoshiGenericSerializerType.serialize(face as MoshiGenericSerializerType, navigator)
            11 -> MoshiParameterizedSerializer.createAdapter(face as MoshiParameterizedSerializer, navigator as ParameterizedType)
            12 -> MoshiParameterizedSerializer2.createAdapter(face as MoshiParameterizedSerializer2, navigator as ParameterizedType)
            13 -> AnimateAsStateKt.a(face as Channel<*>, navigator)
            14 -> Recomposer.d(face as MutableScatterSet<*>, navigator as ControlledComposition)
            15 -> JsonNamesMapKt.a(face as SerialDescriptor, navigator as Json)
            16 -> Http2Connection.ReaderRunnable.c(face as Http2Connection, navigator as Http2Stream)
            17 -> Http2Connection.ReaderRunnable.a(face as Http2Connection, navigator as Ref.ObjectRef<*>)
            18 -> LazySaveableStateHolderKt.a(face as SaveableStateRegistry, navigator as SaveableStateHolder)
            19 -> LazyLayoutPagerKt.d(face as State<*>, navigator as PagerState)
            20 -> BasicTextFieldKt.b(face as TextFieldValue, navigator as MutableState<*>)
            // Kind 21 takes the serializer from face and the String from navigator, while kind 22
            // takes them the other way round, so a thunk built for one kind fails the casts under
            // the other.
            21 -> EnumSerializer.a(face as EnumSerializer<*>, navigator as String)
            // Any _mapKind outside 0 to 22, negatives included, falls through to the else branch,
            // which casts face to Context and navigator to FileStorageManager.Store.
            22 -> ObjectSerializer.a(face as String, navigator as ObjectSerializer<*>)
            else -> FileStorageManager.a(face as Context, navigator as FileStorageManager.Store)
        }
}
