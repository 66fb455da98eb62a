/*
 * Packages an XmlPullParser, an Rn and two shared BooleanRef flags as a no-argument function that
 * passes them to one of two Rn.a overloads when invoked.
 */
package app.dispatch5

import com.inmobi.media.Rn

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

class XmlPullBooleanTask private constructor(
    val kind: Int,
    val parser: XmlPullParser,
    val rn: Rn,
    val firstFlag: Ref.BooleanRef,
    val secondFlag: Ref.BooleanRef,
) : Function0<Any?> {
    // kind selects the argument order passed to Rn.a.
    constructor(
        parser: XmlPullParser,
        rn: Rn,
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
    ) : this(1, parser, rn, firstFlag, secondFlag)

    /**
     * Only this constructor sets kind 0. The private primary constructor is reachable only through
     * the two secondary ones, so kind is always 0 or 1.
     */
    constructor(
        parser: XmlPullParser,
        firstFlag: Ref.BooleanRef,
        rn: Rn,
        secondFlag: Ref.BooleanRef,
    ) : this(0, parser, rn, firstFlag, secondFlag)

    override fun invoke(): Any? =
        when (kind) {
            0 -> Rn.a(parser, firstFlag, rn, secondFlag)
            else -> Rn.a(parser, rn, firstFlag, secondFlag)
        }
}
