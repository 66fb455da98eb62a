/*
 * Decodes fixed-width unsigned integers packed at arbitrary bit positions in a byte buffer into
 * floats, using the nanValue sentinel, scale and offset from a SunPackedFormat. The three public
 * readers are floatAt for one sample, unpack for a FloatArray and unpackToBuffer for a big-endian
 * float Buffer. Each uses the interleaved decoder when times is empty and otherwise the decoder
 * named by pixelAlignment. Interleaved data gives every sample its own bytesPerPixel bytes, with
 * the value at the same bit offset inside each. Stacked data lays samples end to end in bits, one
 * block of bitsPerTime bits per time.
 */
package com.weather.pangea.data

import com.weather.pangea.cache.Buffer
import com.weather.pangea.core.DataBuffer
import com.weather.pangea.core.Endian
import com.weather.pangea.core.ExperimentalPangeaApi
import com.weather.pangea.core.dataBuffer
import kotlin.math.ceil
import kotlin.time.Instant

/**
 * data holds the packed bytes and times lists the instants whose blocks it holds, by block
 * position. An empty times list means one block and always selects interleaved decoding.
 */
@ExperimentalPangeaApi
public class SunPackedData(
    public val data: Buffer,
    public val times: List<Instant> = emptyList(),
) {
    /**
     * Reads sample x from its own bytesPerSample-byte slot. An empty buffer or an unknown time
     * gives NaN.
     */
    private fun floatAtInterleaved(x: Int, format: SunPackedFormat, time: Instant?): Float {
        if (data.size == 0) return Float.NaN
        val bytesPerSample = format.bytesPerPixel

        val bitStart: Int
        // With no times the time argument is ignored and only pixelBitsOffset places the value
        // inside each slot.
        if (times.isEmpty()) {
            bitStart = format.pixelBitsOffset
        } else {
            // A null time selects the first block. indexOf uses equals and returns the first
            // match, so a duplicated instant always maps to its earlier block.
            val timeIndex = if (time != null) times.indexOf(time) else 0
            if (timeIndex < 0) return Float.NaN
            bitStart = timeIndex * format.bitsPerTime + format.pixelBitsOffset
        }

        // Read from byte-aligned containers
        val byteIndex = bitStart / 8
        val bitInByte = bitStart % 8
        // Example: bits 12 and bitStart 4 give byteIndex 0, bitInByte 4, requiredBits 16,
        // byteCount 2, shift 0 and mask 0xFFF. Bytes 0xAB 0xCD then form 0xABCD and yield the raw
        // value 0xBCD.
        val requiredBits = bitInByte + format.bits
        val byteCount = ceil(requiredBits / 8.0).toInt()

        val shift = byteCount * 8 - requiredBits
        // The mask is built as a ULong so that bits equal to 32 still gives all ones; a 32-bit
        // shift of a UInt would wrap around.
        val mask = ((1uL shl format.bits) - 1uL).toUInt()

        var packedVal: UInt = 0u
        for (i in 0 until byteCount) {
            // Bytes are joined most significant first, and the 0xFF mask keeps only the low eight
            // bits of each read.
            val byteVal = data[x * bytesPerSample + byteIndex + i].toUInt() and 0xFFu
            packedVal = packedVal or (byteVal shl (8 * (byteCount - i - 1)))
        }

        val rawValue = (packedVal shr shift) and mask
        // The sentinel is compared on the raw integer before scaling; any other value maps to raw
        // * scale + offset.
        return if (rawValue == format.nanValue) Float.NaN else (rawValue.toDouble().toFloat() * format.scale + format.offset).toFloat()
    }

    /**
     * Reads sample x at bit pixelBitsOffset + timeIndex * bitsPerTime + x * bitsPerPixel, counting
     * bits from the top of each byte. The value may span several bytes.
     */
    private fun floatAtStacked(x: Int, format: SunPackedFormat, time: Instant?): Float {
        if (data.size == 0) return Float.NaN
        val timeIndex = if (time != null) times.indexOf(time) else 0
        if (timeIndex < 0) return Float.NaN

        val totalBits = format.bits
        val timeStart = format.pixelBitsOffset + timeIndex * format.bitsPerTime
        val valueBitStart = timeStart + x * format.bitsPerPixel

        var bitsRead = 0
        var packedVal = 0u
        var curBitPos = valueBitStart

        while (bitsRead < totalBits) {
            // Each pass takes at most the bits left in the current byte. Example: position 13 with
            // 10 bits takes 3 bits from byte 1, shifted left by 7, and then 7 bits from byte 2,
            // shifted left by 0.
            val bitsToTake = (totalBits - bitsRead).let {
                if (it > 8 - (curBitPos % 8)) 8 - (curBitPos % 8) else it
            }
            val byteIdx = curBitPos / 8
            val bitInByte = curBitPos % 8

            // Extract 'bitsToTake' bits starting at bitInByte from the current byteIdx
            val byteVal = data[byteIdx].toUInt() and 0xFFu
            val mask = ((1u shl bitsToTake) - 1u)
            // Bit 0 of a byte is its most significant bit, so the chunk is shifted right by 8 -
            // bitInByte - bitsToTake.
            val extracted = (byteVal shr (8 - bitInByte - bitsToTake)) and mask

            // Put it into our accumulator
            packedVal = packedVal or (extracted shl (totalBits - bitsRead - bitsToTake))
            bitsRead += bitsToTake
            curBitPos += bitsToTake
        }

        return if (packedVal == format.nanValue) Float.NaN else (packedVal.toDouble().toFloat() * format.scale + format.offset).toFloat()
    }

    /**
     * index is the sample position within the selected block. Out-of-range indexes are not checked
     * here.
     */
    public fun floatAt(index: Int, format: SunPackedFormat, time: Instant? = null): Float {
        return if (times.isEmpty()) {
            floatAtInterleaved(index, format, time)
        } else {
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> floatAtInterleaved(index, format, time)
                PackedPixelAlignment.STACKED -> floatAtStacked(index, format, time)
            }
        }
    }

    /**
     * Returns an empty array for empty data and null for an unknown time. The in-slot offset, mask
     * and shift are the same for every sample, so they are computed once.
     */
    private fun unpackInterleaved(format: SunPackedFormat, time: Instant?): FloatArray? {
        if (data.size == 0) return floatArrayOf()
        val bytesPerSample = format.bytesPerPixel

        val bitStart: Int
        if (times.isEmpty()) {
            bitStart = format.pixelBitsOffset
        } else {
            val timeIndex = if (time != null) times.indexOf(time) else 0
            if (timeIndex < 0) return null
            bitStart = timeIndex * format.bitsPerTime + format.pixelBitsOffset
        }

        val byteIndex = bitStart / 8
        val bitInByte = bitStart % 8
        val requiredBits = bitInByte + format.bits
        val byteCount = ceil(requiredBits / 8.0).toInt()

        val shift = byteCount * 8 - requiredBits
        val mask = ((1uL shl format.bits) - 1uL).toUInt()

        // A trailing partial slot is dropped: for example, 10 bytes with 3 bytes per sample give 3
        // samples.
        val count = data.size / bytesPerSample
        val result = FloatArray(count)

        val scale = format.scale
        val offset = format.offset
        val nanValue = format.nanValue

        for (x in 0 until count) {
            var packedVal: UInt = 0u
            for (i in 0 until byteCount) {
                val byteVal = data[x * bytesPerSample + byteIndex + i].toUInt() and 0xFFu
                packedVal = packedVal or (byteVal shl (8 * (byteCount - i - 1)))
            }
            val rawValue = (packedVal shr shift) and mask
            result[x] = if (rawValue == nanValue) Float.NaN else (rawValue.toDouble().toFloat() * scale + offset).toFloat()
        }
        return result
    }

    /**
     * Returns an empty array for empty data and null for an unknown time. The sample count comes
     * from the format, not from data.size.
     */
    private fun unpackStacked(format: SunPackedFormat, time: Instant?): FloatArray? {
        if (data.size == 0) return floatArrayOf()
        val timeIndex = if (time != null) times.indexOf(time) else 0
        if (timeIndex < 0) return null

        // Example: bitsPerTime 100 and bitsPerPixel 12 give 8 samples, and the last 4 bits of the
        // block are not read.
        val count = format.bitsPerTime / format.bitsPerPixel
        val result = FloatArray(count)

        val totalBits = format.bits
        val scale = format.scale
        val offset = format.offset
        val nanValue = format.nanValue

        val timeStart = format.pixelBitsOffset + timeIndex * format.bitsPerTime
        var curBitPos = timeStart

        for (x in 0 until count) {
            var bitsRead = 0
            var packedVal = 0u
            val startBit = curBitPos

            while (bitsRead < totalBits) {
                val bitsToTake = (totalBits - bitsRead).let {
                    if (it > 8 - (curBitPos % 8)) 8 - (curBitPos % 8) else it
                }
                val byteIdx = curBitPos / 8
                val bitInByte = curBitPos % 8

                val byteVal = data[byteIdx].toUInt() and 0xFFu
                val mask = ((1u shl bitsToTake) - 1u)
                val extracted = (byteVal shr (8 - bitInByte - bitsToTake)) and mask

                packedVal = packedVal or (extracted shl (totalBits - bitsRead - bitsToTake))
                bitsRead += bitsToTake
                curBitPos += bitsToTake
            }
            result[x] = if (packedVal == nanValue) Float.NaN else (packedVal.toDouble().toFloat() * scale + offset).toFloat()
            // Restarting from startBit skips any padding when bitsPerPixel is larger than bits.
            curBitPos = startBit + format.bitsPerPixel // ensure bit alignment is next pixel
        }
        return result
    }

    /**
     * Returns null only when a time is given that is not in times.
     */
    public fun unpack(format: SunPackedFormat, time: Instant? = null): FloatArray? {
        return if (times.isEmpty()) {
            unpackInterleaved(format, time)
        } else {
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> unpackInterleaved(format, time)
                PackedPixelAlignment.STACKED -> unpackStacked(format, time)
            }
        }
    }

    /**
     * Same decoding as unpackInterleaved, but each float is written into a new Buffer, with
     * DataBuffer(0) for empty data.
     */
    private fun unpackToBufferInterleaved(format: SunPackedFormat, time: Instant?): Buffer? {
        if (data.size == 0) return DataBuffer(0)
        val bytesPerSample = format.bytesPerPixel

        val bitStart: Int
        if (times.isEmpty()) {
            bitStart = format.pixelBitsOffset
        } else {
            val timeIndex = if (time != null) times.indexOf(time) else 0
            if (timeIndex < 0) return null
            bitStart = timeIndex * format.bitsPerTime + format.pixelBitsOffset
        }

        val byteIndex = bitStart / 8
        val bitInByte = bitStart % 8
        val requiredBits = bitInByte + format.bits
        val byteCount = ceil(requiredBits / 8.0).toInt()

        val shift = byteCount * 8 - requiredBits
        val mask = ((1uL shl format.bits) - 1uL).toUInt()

        val count = data.size / bytesPerSample
        val scale = format.scale
        val offset = format.offset
        val nanValue = format.nanValue

        // Each float takes 4 bytes, written in sample order and big-endian, so sample x starts at
        // byte 4 * x.
        return dataBuffer(count * 4, Endian.BIG) {
            for (x in 0 until count) {
                var packedVal: UInt = 0u
                for (i in 0 until byteCount) {
                    val byteVal = data[x * bytesPerSample + byteIndex + i].toUInt() and 0xFFu
                    packedVal = packedVal or (byteVal shl (8 * (byteCount - i - 1)))
                }
                val rawValue = (packedVal shr shift) and mask
                val resultF = if (rawValue == nanValue) Float.NaN else (rawValue.toDouble().toFloat() * scale + offset).toFloat()
                this.putFloat(resultF)
            }
        }
    }

    /**
     * Stacked counterpart that writes into a Buffer, with the same empty-data and unknown-time
     * results as unpackStacked.
     */
    private fun unpackToBufferStacked(format: SunPackedFormat, time: Instant?): Buffer? {
        if (data.size == 0) return DataBuffer(0)
        val timeIndex = if (time != null) times.indexOf(time) else 0
        if (timeIndex < 0) return null

        val count = format.bitsPerTime / format.bitsPerPixel
        val totalBits = format.bits
        val scale = format.scale
        val offset = format.offset
        val nanValue = format.nanValue

        return dataBuffer(count * 4, Endian.BIG) {
            // The block start is computed inside the builder, and each sample then begins
            // bitsPerPixel bits after the previous one.
            var curBitPos = format.pixelBitsOffset + timeIndex * format.bitsPerTime
            for (x in 0 until count) {
                var bitsRead = 0
                var packedVal = 0u
                val startBit = curBitPos

                while (bitsRead < totalBits) {
                    val bitsToTake = (totalBits - bitsRead).let {
                        if (it > 8 - (curBitPos % 8)) 8 - (curBitPos % 8) else it
                    }
                    val byteIdx = curBitPos / 8
                    val bitInByte = curBitPos % 8

                    val byteVal = data[byteIdx].toUInt() and 0xFFu
                    val maskVal = ((1u shl bitsToTake) - 1u)
                    val extracted = (byteVal shr (8 - bitInByte - bitsToTake)) and maskVal

                    packedVal = packedVal or (extracted shl (totalBits - bitsRead - bitsToTake))
                    bitsRead += bitsToTake
                    curBitPos += bitsToTake
                }
                val resultF = if (packedVal == nanValue) Float.NaN else (packedVal.toDouble().toFloat() * scale + offset).toFloat()
                this.putFloat(resultF)
                curBitPos = startBit + format.bitsPerPixel
            }
        }
    }

    /**
     * Returns null for a time missing from a non-empty times list. With empty times the time is
     * ignored.
     */
    public fun unpackToBuffer(format: SunPackedFormat, time: Instant? = null): Buffer? {
        return if (times.isEmpty()) {
            unpackToBufferInterleaved(format, time)
        } else {
            when (format.pixelAlignment) {
                PackedPixelAlignment.INTERLEAVED -> unpackToBufferInterleaved(format, time)
                PackedPixelAlignment.STACKED -> unpackToBufferStacked(format, time)
            }
        }
    }

    /**
     * Both forward to data, and this class keeps no count of its own, so calls must be paired by
     * the caller.
     */
    public fun retain() { data.retain() }
    public fun release() { data.release() }

    /**
     * Equality depends on times order and on data's own equals. hashCode combines the same two
     * fields, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SunPackedData) return false
        if (times != other.times) return false
        return data == other.data
    }

    override fun hashCode(): Int {
        var result = data.hashCode()
        result = 31 * result + times.hashCode()
        return result
    }

    /**
     * Prints the buffer's size in bytes rather than its contents.
     */
    override fun toString(): String {
        return "SunPackedData(data=${data.size}, times=$times)"
    }
}
