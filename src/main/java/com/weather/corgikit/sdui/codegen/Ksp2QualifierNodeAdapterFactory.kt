/*
 * Serves Moshi lookups for four fixed node types with the reflective adapter from
 * KotlinJsonAdapterFactory. For every other type, and for any annotated lookup, create returns
 * null, and Moshi goes on to ask its other factories.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Serves the listed node types with the reflective Kotlin adapter instead of
 * their generated adapters.
 */
internal object Ksp2QualifierNodeAdapterFactory : JsonAdapter.Factory {
  private val reflective: KotlinJsonAdapterFactory = KotlinJsonAdapterFactory()

  private val handled: Set<Class<*>> = setOf(
      SubscriptionPlanCardModuleAdapter::class.java,
      ActionButtonModuleAdapter::class.java,
      ProfileRegisterAdapter::class.java,
      ProfileLoginContentModuleAdapter::class.java,
  )

  override fun create(
    type: Type,
    annotations: Set<Annotation>,
    moshi: Moshi,
  ): JsonAdapter<*>? {
    // Only handle unannotated lookups.
    if (annotations.isNotEmpty()) return null

    val raw = Types.getRawType(type)
    // getRawType strips type arguments, and set membership needs the exact class, so subclasses of
    // the listed types are not matched.
    if (raw !in handled) return null

    return reflective.create(type, annotations.toMutableSet(), moshi)
  }
}
