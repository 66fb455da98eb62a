package com.weather.corgikit.sdui

import com.weather.corgikit.sdui.codegen.NodeInfo

/**
 * NodeInfo used for previews.
 */
inline val NodeInfo.Companion.preview: NodeInfo get() = NodeInfo(name = "preview")
