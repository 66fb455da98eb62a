/*
 * Defers one of two UserAttributeHandler calls on a stored handler and reference. Kind 0 selects
 * Q, and any other kind selects B.
 */
package app.userattributes

import com.moengage.core.internal.data.userattributes.UserAttributeHandler
import kotlin.jvm.internal.Ref

class UserAttributeCall(
    @JvmField val handler: UserAttributeHandler,
    @JvmField val ref: Ref.ObjectRef<*>,
    @JvmField val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        if (kind == 0) UserAttributeHandler.Q(handler, ref) else UserAttributeHandler.B(handler, ref)
}
