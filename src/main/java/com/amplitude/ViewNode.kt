/*
 * Models one captured view as an element node in a DOM-like tree, holding its position, size, clip
 * and transform data, and chaining children through sibling ids as they are appended. The
 * parameterless copy() keeps the geometry but drops children, the next-sibling link and transient
 * props. Calling resolveResource renders any bitmap held in transientProps into resourceName.
 */
package com.amplitude

import android.graphics.Matrix

data class ViewNode(
  val nodeId: Int,
  val viewClassName: String,
  val styleClass: String? = null,
  val label: String? = null,
  val hasDefaultStyles: Boolean = false,
  val tagName: String = "div",
  val left: Int,
  val top: Int,
  val scaleFactor: Float = 0f,
  val width: Int,
  val height: Int,
  val offsetX: Int = 0,
  val offsetY: Int = 0,
  val transform: Matrix? = null,
  var backgroundColor: Int? = null,
  val dataSource: String? = null,
  val backgroundImageUrl: String? = null,
  val handler: String? = null,
  var previousSiblingId: Int? = null,
  var nextSiblingId: Int? = null,
  val childNodes: MutableList<ViewNode> = mutableListOf(),
  val clipContent: Boolean = false,
  val zoom: Float? = null,
  val opacity: Float = 1f,
  val rotation: Float = 1f,
  @Transient var resourceName: String? = null,
  @Transient val transientProps: TransientProps = TransientProps()
) : DomNode(nodeId, NodeType.Element.value) {
  /**
   * Appends node after the current last child and points that child's nextSiblingId at it. The
   * last child must be read before the add, or it would be the node itself.
   */
  fun addChild(node: ViewNode) {
    val siblingNode = childNodes.lastOrNull()
    node.previousSiblingId = siblingNode?.id
    siblingNode?.let {
      it.nextSiblingId = node.id
    }
    childNodes.add(node)
  }

  val clipWidth: Int
    get() = width

  val clipHeight: Int
    get() = height

  fun copy(): ViewNode = copy(nextSiblingId = null, childNodes = mutableListOf(), transientProps = TransientProps())

  fun resolveResource(viewCache: ViewCache, logger: Logger) {
    resourceName = transientProps.bitmapRendering?.render(viewCache, logger)
  }

  override fun toString(): String {
    return "[$viewClassName $styleClass] [xy=$left,$top] [wh=$width}x$height]"
  }
}
