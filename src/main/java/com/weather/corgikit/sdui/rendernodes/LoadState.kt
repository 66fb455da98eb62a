/*
 * The three load outcomes that the helper functions produce and merge.
 */
package com.weather.corgikit.sdui.rendernodes

enum class LoadState {
  Loading,
  Content,
  Failed
}
