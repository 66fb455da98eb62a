// Stand-in for Mapbox Common's bindgen DataRef (not served): wraps a direct byte buffer.
package com.mapbox.bindgen

import java.nio.ByteBuffer

class DataRef(val buffer: ByteBuffer) {
    companion object {
        @JvmStatic fun allocateNative(size: Int): DataRef = DataRef(ByteBuffer.allocateDirect(size))
    }
}
