/*
 * Collects small stateless helpers for several jobs: set-once updates on AtomicReference, protobuf
 * size sums and descriptor lookups, StringBuilder append sequences, and single-purpose builders
 * for Bundle, billing results, Struct merging, JSON lookup and Compose groups. No helper keeps
 * state of its own. Each works only on the objects passed in, so callers own the builders,
 * references and streams and see the changes afterwards. The StringBuilder helpers append in fixed
 * orders that do not always follow the parameter order, so the body of each helper, not its
 * signature, decides the output.
 */
package app.adapters

import android.os.Bundle

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.core.provider.FontRequest

import com.explorestack.protobuf.CodedOutputStream
import com.explorestack.protobuf.DescriptorProtos
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.adcom.AdcomProto

import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Job

import org.json.JSONException
import org.json.JSONObject

/**
 * Shared helpers for atomic updates, protobuf sizes and string building.
 */
object CommonHelpers {

    // ==================== java.util.concurrent CAS operations ====================

    /**
     * Tries to set a Throwable using compare-and-set.
     */
    @JvmStatic
    fun trySetThrowable(reference: AtomicReference<Throwable?>, value: Throwable): Boolean {
        // Loops because the set can fail for two reasons. If the slot is already non-null, the
        // stored value is kept and false is returned. If the slot was emptied again between the
        // two reads, the set is retried. The first Throwable stored wins, and later ones are
        // dropped.
        while (true) {
            if (reference.compareAndSet(null, value)) return true
            if (reference.get() != null) return false
        }
    }

    /**
     * Tries to set a Job using compare-and-set.
     */
    @JvmStatic
    fun trySetJob(reference: AtomicReference<Job?>, value: Job): Boolean {
        // Same set-once rule for a Job. Only the caller whose Job was stored gets true; a later
        // call with a different Job returns false and leaves the first Job in place.
        while (true) {
            if (reference.compareAndSet(null, value)) return true
            if (reference.get() != null) return false
        }
    }

    /**
     * Tries to set a RuntimeException using compare-and-set.
     */
    @JvmStatic
    fun trySetRuntimeException(reference: AtomicReference<RuntimeException?>, value: RuntimeException) {
        // Same loop as above, but it returns nothing, so a caller cannot tell whether its
        // exception was stored or discarded because one was already present.
        while (true) {
            if (reference.compareAndSet(null, value)) return
            if (reference.get() != null) return
        }
    }

    /**
     * Generic compare-and-set loop that returns true on success.
     */
    @JvmStatic
    fun compareAndSetLoop(ref: AtomicReference<Any?>, expect: Any?, update: Any?): Boolean {
        // Compares by identity, both inside compareAndSet and in the !== test, so an equal but
        // distinct expect object never matches and the method returns false. It retries only when
        // the slot still holds expect after a failed set. Example: ref holds A, expect A, update
        // B: the call returns true and ref becomes B, and a second call with expect A then returns
        // false.
        while (true) {
            if (ref.compareAndSet(expect, update)) return true
            if (ref.get() !== expect) return false
        }
    }

    // ==================== protobuf size helpers ====================

    /**
     * Computes size sum with uint32 size calculation.
     */
    @JvmStatic
    fun computeSizeSum(size: Int, x: Int, y: Int, z: Int): Int {
        // Adds the varint length of size to three sizes computed beforehand.
        // computeUInt32SizeNoTag yields 1 to 5 bytes and treats a negative size as unsigned,
        // giving 5. Example: 300 takes 2 bytes, so computeSizeSum(300, 1, 2, 3) is 8.
        return CodedOutputStream.computeUInt32SizeNoTag(size) + x + y + z
    }

    /**
     * Computes uint32 size sum using the glance protobuf runtime.
     */
    @JvmStatic
    fun computeUInt32SizeSum(size: Int, x: Int, y: Int, z: Int): Int {
        // Same arithmetic as computeSizeSum, but the varint length comes from the Glance protobuf
        // runtime's CodedOutputStream, for messages built against that runtime.
        return androidx.glance.appwidget.protobuf.CodedOutputStream.computeUInt32SizeNoTag(size) + x + y + z
    }

    /**
     * Computes enum size with tag.
     */
    @JvmStatic
    fun computeEnumSizeWithTag(tag: Int, enumValue: Int?): Int {
        // tag is added as given, so it must already be a byte count. A null enumValue throws
        // NullPointerException through !!. Enums are sized as int32, so a negative value takes 10
        // bytes.
        return tag + CodedOutputStream.computeEnumSizeNoTag(enumValue!!)
    }

    /**
     * Computes string size with tag.
     */
    @JvmStatic
    fun computeStringSizeWithTag(stringList: LazyStringList, index: Int, tag: Int): Int {
        // getRaw returns the stored element, either a String or a ByteString, and
        // computeStringSizeNoTag sizes either kind. The element is therefore not decoded just to
        // measure it.
        return tag + GeneratedMessageV3.computeStringSizeNoTag(stringList.getRaw(index))
    }

    /**
     * Writes string field with index and size.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeStringField(stringList: LazyStringList, index: Int, output: CodedOutputStream, tag: Int, x: Int, y: Int): Int {
        // Writes the element with its tag to output, then returns x + y, a sum that does not
        // depend on what was written. An IOException from the stream propagates before any sum is
        // returned.
        GeneratedMessageV3.writeString(output, tag, stringList.getRaw(index))
        return x + y
    }

    /**
     * Computes size sum with multiple multiplications.
     */
    @JvmStatic
    fun computeScaledSum(result: Int, size: Int, multiplier: Int, add: Int, finalMultiplier: Int): Int {
        // Int arithmetic wraps on overflow without any error. Example: result 1, size 2,
        // multiplier 3, add 4 and finalMultiplier 5 give ((1 + 2) * 3 + 4) * 5 = 65.
        return ((result + size) * multiplier + add) * finalMultiplier
    }

    /**
     * Returns a message type from the descriptor protos.
     */
    @JvmStatic
    fun getMessageType(index: Int): Any? {
        // Reads the index-th top-level message type from the file descriptor of descriptor.proto
        // itself. An index outside the list throws IndexOutOfBoundsException.
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index)
    }

    /**
     * Returns the index-th top-level enum type declared in the AdcomProto file descriptor, typed
     * as Any?. An index past the declared enums throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getEnumType(index: Int): Any? {
        return AdcomProto.getDescriptor().getEnumTypes().get(index)
    }

    // ==================== StringBuilder helpers ====================

    /**
     * Appends object and string to string builder and returns string.
     */
    @JvmStatic
    fun appendObjectAndString(builder: StringBuilder, str1: String, obj: Any?): String {
        // Appends obj before str1, the reverse of the parameter order, and writes a null obj as
        // the text null. Example: a builder holding x, with str1 y and obj 5, returns x5y.
        builder.append(obj)
        builder.append(str1)
        return builder.toString()
    }

    /**
     * Appends strings without returning.
     */
    @JvmStatic
    fun appendStringsVoid(builder: StringBuilder, str1: String, str2: String, str3: String) {
        builder.append(str1)
        builder.append(str2)
        builder.append(str3)
    }

    /**
     * Appends strings and boolean.
     */
    @JvmStatic
    fun appendStringsAndBoolean(builder: StringBuilder, str1: String, str2: String, str3: String, bool: Boolean?) {
        // A null bool is appended as the text null.
        builder.append(str1)
        builder.append(str2)
        builder.append(str3)
        builder.append(bool)
    }

    /**
     * Appends double and strings without returning.
     */
    @JvmStatic
    fun appendDoubleAndStringsVoid(builder: StringBuilder, str1: String, double: Double, str2: String) {
        // The double goes first here but second in appendDoubleAndStrings. Double uses Java's
        // decimal form, so 2.0 appears as 2.0, not 2.
        builder.append(double)
        builder.append(str1)
        builder.append(str2)
    }

    /**
     * Appends double and strings and returns string.
     */
    @JvmStatic
    fun appendDoubleAndStrings(builder: StringBuilder, str1: String, double: Double, str2: String): String {
        // Example: str1 a, double 1.5 and str2 b, appended to an empty builder, return a1.5b.
        builder.append(str1)
        builder.append(double)
        builder.append(str2)
        return builder.toString()
    }

    /**
     * Appends integer and string and returns string.
     */
    @JvmStatic
    fun appendIntegerAndString(builder: StringBuilder, int: Int?, str: String): String {
        // A null int is appended as the text null, not as 0.
        builder.append(int)
        builder.append(str)
        return builder.toString()
    }

    /**
     * Appends fields with boolean.
     */
    @JvmStatic
    fun appendFieldsWithBoolean(str1: String, str2: String, str3: String, builder: StringBuilder, bool: Boolean): String {
        // The boolean goes between str2 and str3, even though builder and bool come last in the
        // signature. Example: a, b, c with false gives abfalsec.
        builder.append(str1)
        builder.append(str2)
        builder.append(bool)
        builder.append(str3)
        return builder.toString()
    }

    /**
     * Appends boolean and strings.
     */
    @JvmStatic
    fun appendBooleanAndStrings(builder: StringBuilder, bool: Boolean?, str1: String, str2: String, str3: String) {
        // Appends the boolean first and returns nothing, so the caller reads the builder
        // afterwards.
        builder.append(bool)
        builder.append(str1)
        builder.append(str2)
        builder.append(str3)
    }

    /**
     * Creates a builder starting with [prefix], followed by two strings, an integer and [suffix].
     */
    @JvmStatic
    fun createBuilderWithInt(value: Int, prefix: String, str1: String, str2: String, suffix: String): StringBuilder {
        // Example: value 3, prefix p, str1 a, str2 b and suffix s build pab3s.
        return StringBuilder(prefix).append(str1).append(str2).append(value).append(suffix)
    }

    // ==================== Other common patterns ====================

    /**
     * Creates a bundle with a single string extra.
     */
    @JvmStatic
    fun createStringBundle(key: String, value: String): Bundle {
        return Bundle().also { it.putString(key, value) }
    }

    /**
     * Builds a billing result from response code and debug message.
     */
    @JvmStatic
    fun buildBillingResult(responseCode: Int, debugMessage: String): com.android.billingclient.api.BillingResult {
        // Returns a BillingResult carrying exactly the given code and message. No check is made
        // here that responseCode is one of the known codes.
        return com.android.billingclient.api.BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build()
    }

    /**
     * Merges two structs.
     */
    @JvmStatic
    fun mergeStructs(struct1: Struct, struct2: Struct): Struct {
        // Starts from struct1 and merges struct2 over it, so a key present in both ends with
        // struct2's value: {a:1, b:2} merged with {b:3} gives {a:1, b:3}. buildPartial skips the
        // initialization check that build would perform.
        return Struct.newBuilder(struct1).mergeFrom(struct2).buildPartial()
    }

    /**
     * Creates a ClassCastException; [value] must not be null.
     */
    @JvmStatic
    fun newClassCastException(value: Any): ClassCastException {
        return ClassCastException()
    }

    /**
     * Wraps a FontRequest in an unmodifiable list.
     */
    @JvmStatic
    fun singletonList(request: FontRequest): List<FontRequest> {
        // requireNonNull throws NullPointerException for a null request passed in from Java. The
        // unmodifiable wrapper makes any add or remove on the result throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(ArrayList<FontRequest>(1).apply {
            add(Objects.requireNonNull(request))
        })
    }

    /**
     * Gets JSON string from nested JSON objects.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getJsonString(key: String, key2: String, jsonObject: JSONObject, jsonStr: String): String {
        // getJSONObject throws JSONException if key is missing or does not hold an object, and
        // getString throws the same when key2 is absent.
        return jsonObject.getJSONObject(key).getString(key2)
    }

    /**
     * Gets remembered value from Composer.
     */
    @JvmStatic
    fun getRememberedValue(composer: Composer, selection: Int): Any? {
        // Closes the current replace group and opens a new one keyed by selection before reading
        // the slot, so the remembered value comes from the group for that key. These calls must
        // stay in this order, and the caller must later end the group opened here. If nothing was
        // remembered in that group, the result is Composer.Empty.
        return composer.apply {
            endReplaceGroup()
            startReplaceGroup(selection)
        }.rememberedValue()
    }

    /**
     * Resets the cached x position and returns the text length.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun resetAndGetTextLength(offset: BaseTextPreparedSelection): Int {
        // The suppression lets this code reach members the library marks internal. It clears the
        // state's cached x before reading the length, which comes from the prepared selection's
        // text, not from the state.
        offset.state.resetCachedX()
        return offset.text.length
    }

    @JvmStatic
    @JvmName("requireNullList")
    fun requireNullList(list: List<*>?) {
        if (list != null) throw ClassCastException()
    }
}
