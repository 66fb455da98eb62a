/*
 * Identifies a page by name and node info; equality compares both fields.
 */
package com.weather.corgikit.navigation

import com.weather.corgikit.sdui.codegen.NodeInfo

data class PageKey(val name: String, val nodeId: NodeInfo = NodeInfo())
