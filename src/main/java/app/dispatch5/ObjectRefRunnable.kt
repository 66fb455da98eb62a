/*
 * A Runnable that hands one shared ObjectRef to ka.a when kind is 0 and to ka.b for any other
 * kind.
 */
package app.dispatch5

import com.inmobi.media.ka

import kotlin.jvm.internal.Ref

// kind selects whether ka.a or ka.b runs with the captured reference.
class ObjectRefRunnable(
    val ref: Ref.ObjectRef<*>,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ka.a(ref)
            else -> ka.b(ref)
        }
    }
}
