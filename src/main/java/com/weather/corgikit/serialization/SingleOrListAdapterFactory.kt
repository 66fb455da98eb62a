/*
 * Builds a SingleOrListAdapter for types marked @SingleOrList, pairing an element adapter with the
 * normal list adapter.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

object SingleOrListAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: MutableSet<out Annotation>,
        moshi: Moshi
    ): JsonAdapter<*>? {
        // Returning null when the qualifier is absent leaves the type to other factories. The
        // remaining annotations omit SingleOrList, so the list adapter lookup below does not come
        // back to this factory.
        val delegateAnnotations = Types.nextAnnotations(annotations, SingleOrList::class.java) ?: return null

        // require throws IllegalArgumentException when the marked type is not a List.
        require(Types.getRawType(type) == List::class.java) {
            "@SingleOrList requires the type to be List. Found this type: $type"
        }

        val elementType = Types.collectionElementType(type, List::class.java)
        val multipleElementsAdapter = moshi.adapter<List<Any?>>(type, delegateAnnotations)
        val singleElementsAdapter = moshi.adapter<Any?>(elementType)

        return SingleOrListAdapter(singleElementsAdapter, multipleElementsAdapter)
    }
}
