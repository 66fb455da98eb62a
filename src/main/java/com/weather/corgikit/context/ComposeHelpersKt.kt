/*
 * Small helpers for Compose UI code: string building and concatenation, test tags and Dp
 * modifiers, and wrappers around Composer calls that open or close groups, store remembered
 * values, read composition locals and set layout-node properties. Several Composer wrappers open a
 * group and return without closing it, so the caller must end those groups in matching order to
 * keep the composition balanced. Other helpers only produce a value, such as an exception or a
 * Result, which the caller throws or returns.
 */
package com.weather.corgikit.context

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.resources.getAppColors
import com.weather.upsx.internal.repository.asProfileException
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableMap
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

/**
 * Appends in the order data, uuid, scopeName and suffix, which differs from the parameter order.
 */
fun appendMapAndStrings(uuid: String, scopeName: String, suffix: String, sb: StringBuilder, data: ImmutableMap<*, *>) { sb.append(data).append(uuid).append(scopeName).append(suffix) }

/**
 * Appends number first, then uuid, scopeName and suffix; for example 3, "id", 7 and "x" give
 * "3id7x".
 */
fun appendIntsAndStrings(sb: StringBuilder, number: Int, uuid: String, scopeName: Int, suffix: String) { sb.append(number).append(uuid).append(scopeName).append(suffix) }

fun appendStringsAndInts(sb: StringBuilder, uuid: String, scopeName: Int, suffix: String, data: Int) { sb.append(uuid).append(scopeName).append(suffix).append(data) }

fun Modifier.testTagFromParts(prefix: String, suffix: String): Modifier = testTagId("$prefix$suffix")

fun testTagFromParts(prefix: String, suffix: String, modifier: Modifier): Modifier = modifier.testTagFromParts(prefix, suffix)

/**
 * Adds in Dp space, so 4.dp and 8.dp give 12.dp.
 */
fun addDp(first: Dp, second: Dp): Dp = first + second

/**
 * Reads the koala50 app color.
 */
@Composable
fun appColorKoala50(): Color = getAppColors().koala50

/**
 * Opens and immediately ends an empty replace group keyed by key, then returns the color's packed
 * ULong value.
 */
fun colorValue(composer: Composer, key: Int, color: Color): ULong {
    composer.startReplaceGroup(key)
    composer.endReplaceGroup()
    return color.value
}

/**
 * Height is applied before fillMaxWidth, so the node gets a fixed height and the full available
 * width.
 */
fun fillWidthWithHeight(key: Float, companion: Modifier.Companion): Modifier = companion.height(key.dp).fillMaxWidth()

fun sizeWithTestTag(key: Float, companion: Modifier.Companion, scopeName: String): Modifier = companion.size(key.dp).testTagId(scopeName)

fun backgroundRounded(modifier: Modifier, background: Color, cornerRadius: Float): Modifier = modifier.background(background, shape = RoundedCornerShape(cornerRadius.dp))

fun Modifier.backgroundRounded(color: Color, cornerRadius: Dp = 0.dp): Modifier = background(color, shape = RoundedCornerShape(cornerRadius))

@JvmName("backgroundRoundedFloat")
fun Modifier.backgroundRounded(color: Color, cornerRadius: Float): Modifier = backgroundRounded(color, cornerRadius.dp)

fun Modifier.backgroundRounded(color: Color, cornerRadius: Int): Modifier = backgroundRounded(color, cornerRadius.dp)

fun Modifier.testTagWithIndex(tag: String, index: Int): Modifier = testTagId("$tag$index")

fun testTagConcat(first: String, second: String, modifier: Modifier): Modifier = modifier.testTagId(first + second)

fun createGenericIdData(id: String): GenericIdData = GenericIdData(id)

@OptIn(InternalComposeApi::class)
fun consumeResourceProvider(composer: Composer, key: Int): Any? {
    composer.startReplaceGroup(key)
    // The replace group stays open after the local is read, so the caller must close it.
    return composer.consume(LocalResourceProvider)
}

@OptIn(InternalComposeApi::class)
fun consumeLocalContext(composer: Composer, message: String): Context {
    val context: Context? = composer.consume(LocalContext)
    // A missing LocalContext value turns into a NullPointerException carrying message.
    return context ?: throw NullPointerException(message)
}

fun failWithProfileException(e: Throwable, message: String): Result<Nothing> = Result.failure(e.asProfileException(message))

/**
 * Counts from the end, with 1 giving the last element; i = 0 indexes past the end and throws
 * IndexOutOfBoundsException.
 */
fun <T> List<T>.getFromEnd(i: Int): T = get(size - i)

/**
 * Builds prefix followed by number, so 5 and "tab" give "tab5".
 */
fun concatIntAndString(number: Int, prefix: String): String = "" + prefix + number

fun appendAndBuild(number: Int, uuid: String, scopeName: String, sb: StringBuilder): String = sb.append(uuid).append(scopeName).append(number).toString()

fun concatStrings(first: String, second: String): String = "" + first + second

/**
 * content goes between uuid and arch, and a null becomes the text null; for example "a", "b" and 1
 * give "a1b".
 */
fun concatWithObject(uuid: String, arch: String, content: Any?): String = "$uuid$content$arch"

/**
 * uuid is the format pattern and only the first brain entries of content become arguments; if
 * brain exceeds the size of content, copyOf pads with nulls.
 */
fun formatAndAppend(content: Array<Any?>, brain: Int, uuid: String, sb: StringBuilder): String = sb.append(uuid.format(*content.copyOf(brain))).toString()

fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)

/**
 * Returns the exception rather than throwing it, and the caller throws it after the empty group
 * has been closed.
 */
fun noWhenBranchMatched(composer: Composer, key: Int): NoWhenBranchMatchedException {
    composer.startReplaceGroup(key)
    composer.endReplaceGroup()
    return NoWhenBranchMatchedException()
}

/**
 * Opens a replaceable group, reads Koin's root scope, then opens a second replaceable group.
 */
fun rememberRootScopeViaKoin(composer: Composer, key: Int, deeplinks: GlobalContext, nextKey: Int): Scope {
    composer.startReplaceableGroup(key)
    // GlobalContext.get requires Koin to be started, or it throws.
    val rootScope = deeplinks.get().scopeRegistry.rootScope
    // Both groups stay open on return, and the caller must end the inner one at nextKey before the
    // outer one at key.
    composer.startReplaceableGroup(nextKey)
    return rootScope
}

/**
 * Records uuid as the remembered value, then queues data to run on the applier with namePrefix as
 * its argument.
 */
fun updateAndApply(uuid: Int, data: Function2<Composer, Int, Unit>, params: Composer, namePrefix: Int) { params.updateRememberedValue(uuid); params.apply(namePrefix, data) }
