/*
 * Adapts an (Int, Long) callback to one of two ZipFilesKt functions. Each is called with the same
 * BufferedSource and three Ref.ObjectRef holders, plus the callback's two arguments. The
 * constructor chosen fixes _mapKind: putting the source first gives 0 and ZipFilesKt.a, and
 * putting a ref first gives 1 and ZipFilesKt.b.
 */
package app.zip

import kotlin.jvm.internal.Ref
import okio.BufferedSource
import okio.internal.ZipFilesKt

/** Forwards (Int, Long) callbacks to ZipFilesKt; the constructor used selects the target. */
class ZipOffsetAction : Function2<Int, Long, Any?> {
    val _mapKind: Int
    val offsetRef: Ref.ObjectRef<*>
    val source: BufferedSource
    val sizeRef: Ref.ObjectRef<*>
    val entryRef: Ref.ObjectRef<*>

    constructor(
        offsetRef: Ref.ObjectRef<*>,
        source: BufferedSource,
        sizeRef: Ref.ObjectRef<*>,
        entryRef: Ref.ObjectRef<*>,
    ) {
        _mapKind = 1
        this.offsetRef = offsetRef
        this.source = source
        this.sizeRef = sizeRef
        this.entryRef = entryRef
    }

    override fun invoke(face: Int, navigator: Long): Any? =
        when (_mapKind) {
            0 -> ZipFilesKt.a(offsetRef, source, sizeRef, entryRef, face, navigator)
            else -> ZipFilesKt.b(offsetRef, source, sizeRef, entryRef, face, navigator)
        }

    /**
     * Example: ZipOffsetAction(src, r1, r2, r3) stores kind 0, so invoke(2, 40L) calls
     * ZipFilesKt.a(r1, src, r2, r3, 2, 40L).
     */
    constructor(
        source: BufferedSource,
        offsetRef: Ref.ObjectRef<*>,
        sizeRef: Ref.ObjectRef<*>,
        entryRef: Ref.ObjectRef<*>,
    ) {
        _mapKind = 0
        this.source = source
        this.offsetRef = offsetRef
        this.sizeRef = sizeRef
        this.entryRef = entryRef
    }
}
