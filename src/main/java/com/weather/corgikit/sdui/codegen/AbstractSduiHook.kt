package com.weather.corgikit.sdui.codegen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A base for hooks that can be used to observe the rendering lifecycle of a SDUI tree.
 */
interface AbstractSduiHook<PageDefinitionType> {

  /**
   * Called when the root of a rendering tree is being rendered.
   */
  fun onNewRoot() {}

  /**
   * Called when a new SDUI page will be presented to the user.
   */
  fun onNewPage(viewData: PageDefinitionType, isPageVisible: Boolean) {
    // The default ignores every page. Override it to react to page changes or to isPageVisible.
    return
  }

  /** Called before a SDUI node is rendered */
  fun onBeforeRender(nodeId: NodeInfo, node: SduiNodeDefinition) {}

  /**
   * Called after a SDUI node is rendered.
   */
  fun onAfterRender(nodeId: NodeInfo, node: SduiNodeDefinition) {}

  /**
   * Optionally override the parameters of a SDUI node. Defaults to the identity function.
   *
   * @param node the node parameters which will be used to create the node
   * @return a replacement node parameters for the node
   */
  @Composable fun decorate(node: SduiNodeDefinition): SduiNodeDefinition = node

  /**
   * Optionally decorates the final rendered SDUI node. Defaults to the identity function.
   *
   * @param node the parameters of the SDUI node
   * @return a [Modifier] that will be applied around the rendered SDUI node
   */
  fun decorate(modifier: Modifier, node: SduiNodeDefinition): Modifier = modifier
}
