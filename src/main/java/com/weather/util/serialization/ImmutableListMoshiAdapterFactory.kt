package com.weather.util.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.rawType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.collections.immutable.ImmutableList

object ImmutableListMoshiAdapterFactory : JsonAdapter.Factory {
    /**
     * The full type of the element argument is looked up, so nested generic elements keep their
     * own type arguments.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? = type.takeIf {
        ImmutableList::class.java.isAssignableFrom(it.rawType)
    }?.let { listType ->
        if (listType is ParameterizedType) {
            // The inner nullSafe allows null elements; the outer one maps a JSON null to a null
            // list.
            ImmutableListAdapter(
                moshi
                    .adapter<Any>(listType.actualTypeArguments[0])
                    .nullSafe()
            ).nullSafe()
        } else {
            // A raw ImmutableList has no element type, so null lets Moshi try the next factory.
            null
        }
    }
}
