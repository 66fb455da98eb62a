/*
 * Captures a parser, an Rn and a shared BooleanRef as a no-argument function that calls Rn.b for
 * kind 0 and Rn.a for any other kind.
 */
package app.dispatch5

import com.inmobi.media.Rn

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

// kind selects whether Rn.b or Rn.a is called with the captured values.
class XmlPullRefTask(
    val parser: XmlPullParser,
    val rn: Rn,
    val flag: Ref.BooleanRef,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Rn.b(parser, rn, flag)
            else -> Rn.a(parser, rn, flag)
        }
}
