/*
 * Gives SduiKit.fetch fixed-arity shortcuts, so callers can name one to ten SduiDataType values
 * without building a list themselves. Each overload packs its types into a list in argument order.
 * It passes that list, together with the overrides function, to fetch and returns fetch's Flow of
 * SduiDataModel as is. No overload keeps state or checks its arguments, so a type passed twice
 * stays in the list as two entries.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow

/**
 * When only a type is given, overrides is the identity lambda, which hands back the SduiParams it
 * receives; for example fetchOf(t) becomes fetch(listOf(t), { it }).
 */
fun SduiKit.fetchOf(
    type: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3, type4), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3, type4, type5), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    type6: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3, type4, type5, type6), overrides)

/**
 * The list keeps argument order, so fetchOf(a, b, c, d, e, f, g) forwards listOf(a, b, c, d, e, f,
 * g), with a at index 0 and g at index 6.
 */
fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    type6: SduiDataType,
    type7: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3, type4, type5, type6, type7), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    type6: SduiDataType,
    type7: SduiDataType,
    type8: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> = fetch(listOf(type1, type2, type3, type4, type5, type6, type7, type8), overrides)

fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    type6: SduiDataType,
    type7: SduiDataType,
    type8: SduiDataType,
    type9: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> =
    fetch(listOf(type1, type2, type3, type4, type5, type6, type7, type8, type9), overrides)

/**
 * Ten types is the largest count offered here; callers with more types, or with a list built at
 * runtime, can call fetch with their own list.
 */
fun SduiKit.fetchOf(
    type1: SduiDataType,
    type2: SduiDataType,
    type3: SduiDataType,
    type4: SduiDataType,
    type5: SduiDataType,
    type6: SduiDataType,
    type7: SduiDataType,
    type8: SduiDataType,
    type9: SduiDataType,
    type10: SduiDataType,
    overrides: (SduiParams) -> SduiParams = { it },
): Flow<SduiDataModel> =
    fetch(listOf(type1, type2, type3, type4, type5, type6, type7, type8, type9, type10), overrides)
