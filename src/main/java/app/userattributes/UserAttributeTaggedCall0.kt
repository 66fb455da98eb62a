/*
 * Defers one of two calls on a user attribute handler, both given the same Ref.ObjectRef box; tag
 * 0 selects Q and every other tag selects B.
 */
package app.userattributes

import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import kotlin.jvm.internal.Ref

// No-argument callback on a user attribute handler; [tag] selects the call.
class UserAttributeTaggedCall0(
    val handler: UserAttributeHandler,
    val ref: Ref.ObjectRef<*>,
    val tag: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (tag) {
            0 -> UserAttributeHandler.Q(handler, ref)
            else -> UserAttributeHandler.B(handler, ref)
        }
    }
}
