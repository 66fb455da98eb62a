/*
 * Adapts a toggle listener to one of two handlers, passing each the captured callback, the
 * captured flag reference and the new value.
 */
package app.callbacks2

import com.weather.corgikit.sdui.designlib.lists.elements.applyToggleChange
import com.weather.corgikit.sdui.rendernodes.profile.account.onToggleChanged
import kotlin.jvm.internal.Ref

/**
 * Toggle callback that forwards the new value, together with the captured callback
 * and flag, to the handler selected by [kind].
 */
class BooleanCallback(
    val callback: (Any?) -> Unit,
    val changed: Ref.BooleanRef,
    val kind: Int,
) : (Boolean) -> Any? {

    override fun invoke(newValue: Boolean): Any? {
        // Kind 0 picks applyToggleChange, and every other value, not just 1, picks
        // onToggleChanged.
        return when (kind) {
            0 -> applyToggleChange(callback, changed, newValue)
            else -> onToggleChanged(callback, changed, newValue)
        }
    }
}
