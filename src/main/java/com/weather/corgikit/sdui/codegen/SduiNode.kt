/*
 * Returns true only when _nativeViewDatas is non-null and non-empty.
 */
package com.weather.corgikit.sdui.codegen

fun SduiNodeDefinition.useSduiKit(): Boolean = !_nativeViewDatas.isNullOrEmpty()
