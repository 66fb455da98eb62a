package com.weather.corgikit.sdui.codegen

/**
 * Visible only in this file; copies the definition's fields into NodeInfo.
 */
private fun SduiNodeDefinition.nodeInfo(): NodeInfo =
  NodeInfo(_id, _name, _type, _impl, viewData = _viewData)
