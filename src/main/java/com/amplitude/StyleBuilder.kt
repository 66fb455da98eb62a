/*
 * Turns captured ViewNode trees into DOM element nodes whose attributes carry one inline CSS
 * string, and builds class rules for encoded background images. buildNodeTree recurses through the
 * children and optionally records each node's attributes by id. buildNodeAttributes joins base,
 * transform, clip and custom styles into that string. When a node references an image, the image
 * is encoded and given a bg- class. It is then appended to the shared imageContent list so the
 * caller can emit its rule through buildImageStyle.
 */
package com.amplitude

import android.graphics.Matrix
import java.util.ArrayList

internal object StyleBuilder {
  val defaultImageStyles = mapOf(
    "background-color" to "#DEDFE2",
    "background-image" to
      "url(https://static.amplitude.com/onenav/static/img/image-not-supported.svg)",
    "background-size" to "clamp(64px, 20%, 80%)",
    "background-repeat" to "no-repeat",
    "background-position" to "center",
    "border" to "dotted",
    "border-width" to "2px",
    "border-color" to "red"
  )

  /**
   * Emits one class rule that embeds the data as a base64 WebP URL plus flex and contain sizing,
   * e.g. identifier "bg-7" gives ".bg-7 { background-image: url(data:image/webp;base64,…);
   * display:flex;… }". One specific data value gets an extra background declaration.
   */
  fun buildImageStyle(encodedImage: EncodedImage, identifier: String): String {
    val styles = styleOf(
      "display" to "flex",
      "align-items" to "stretch",
      "justify-content" to "center",
      "background-size" to "contain",
      "background-repeat" to "no-repeat",
    )

    val extraStyles = mutableListOf<String>()
    if (encodedImage.data == "https://static.amplitude.com/onenav/static/img/image-icon.svg") {
      extraStyles.add(styleOf("background" to "#ebf5ff"))
    }

    return ".$identifier" +
      " { background-image: url(data:image/webp;base64,${encodedImage.data}); $styles ${extraStyles.joinToString("\n")}}"
  }

  fun buildNodeTree(
    mobileNode: ViewNode,
    imageContent: ArrayList<ImageContent>,
    isRoot: Boolean,
    nodes: MutableMap<Int, Map<String, Any?>>?
  ): DomElementNode {
    val childNodes = mutableListOf<DomElementNode>()
    // Children are expanded only when isRoot is true. Each recursive call passes true, so a root
    // call walks the whole subtree, while a non-root call yields a childless element.
    if (isRoot && mobileNode.childNodes.isNotEmpty()) {
      mobileNode.childNodes.forEach { child ->
        childNodes.add(buildNodeTree(child, imageContent, true, nodes))
      }
    }
    val attributes = buildNodeAttributes(mobileNode, imageContent)

    nodes?.put(mobileNode.id, attributes)

    return DomElementNode(
      mobileNode.id,
      mobileNode.tagName,
      attributes,
      childNodes
    )
  }

  @Suppress("LongMethod")
  fun buildNodeAttributes(
    mobileNode: ViewNode,
    imageContent: ArrayList<ImageContent>
  ): Map<String, Any?> {
    val classes = mutableListOf<String>()

    val customStyles = mutableMapOf<String, Any?>(
      "background-color" to mobileNode.backgroundColor?.let { ColorFormatter.formatColor(it) },
      "opacity" to mobileNode.opacity
    )

    // A non-zero offset pulls the node back with negative margins in pixels. For
    // example, offsetX 10 becomes "margin-left:-10px;".
    val hasEdgesToScale = if (mobileNode.offsetX != 0 || mobileNode.offsetY != 0) {
      customStyles["margin-top"] = "${-mobileNode.offsetY}px"
      customStyles["margin-left"] = "${-mobileNode.offsetX}px"
      true
    } else {
      false
    }

    if (mobileNode.zoom != null) {
      customStyles["zoom"] = mobileNode.zoom.toString()
    }

    // With an offset applied, clipping uses a rectangle: offset 10,20 on a 100x50 node gives
    // xywh(10px 20px 100px 50px). Otherwise it uses overflow clip.
    if (mobileNode.clipContent) {
      if (hasEdgesToScale) {
        val offsetX = mobileNode.offsetX
        val offsetY = mobileNode.offsetY
        val offsetW = mobileNode.clipWidth
        val offsetH = mobileNode.clipHeight
        val clipPath = "xywh($offsetX" +
          "px $offsetY" +
          "px $offsetW" +
          "px $offsetH" +
          "px)"
        customStyles["clip-path"] = clipPath
      } else {
        customStyles["overflow"] = "clip"
      }
    }

    val clipPathStyles = mutableMapOf<String, Any?>(
      "border-top-left-radius" to null,
      "border-top-right-radius" to null,
      "border-bottom-right-radius" to null,
      "border-bottom-left-radius" to null
    )

    val baseStyles = styleOf(
      "position" to "absolute",
      "left" to "${mobileNode.left}px",
      "top" to "${mobileNode.top}px",
      "width" to "${mobileNode.width}px",
      "height" to "${mobileNode.height}px"
    )

    val transformStyles = mutableMapOf<String, Any?>()

    val transform = mobileNode.transform
    // Identity matrices are skipped. Otherwise the 3x3 values map to CSS matrix() in the order
    // scaleX, skewY, skewX, scaleY, transX, transY, with the origin at the top-left corner.
    if (transform != null && !transform.isIdentity) {
      val matrixValues = FloatArray(9)
      transform.getValues(matrixValues)
      transformStyles["transform"] =
        """matrix(${matrixValues[Matrix.MSCALE_X]}, """ +
          """${matrixValues[Matrix.MSKEW_Y]}, """ +
          """${matrixValues[Matrix.MSKEW_X]}, """ +
          """${matrixValues[Matrix.MSCALE_Y]}, """ +
          """${matrixValues[Matrix.MTRANS_X]}, """ +
          """${matrixValues[Matrix.MTRANS_Y]})"""
      transformStyles["transform-origin"] = "0 0"
    }

    // The same encoded id names both the node's class and its ImageContent entry, which links this
    // node to the rule built later. The image is stretched to fill the box.
    mobileNode.resourceName?.let { imageUrl ->
      ImageEncoder.encode(imageUrl).let { encodedImage ->
        classes.add("bg-${encodedImage.id}")
        imageContent.add(
          ImageContent(encodedImage, "bg-${encodedImage.id}")
        )
        transformStyles["background-repeat"] = "no-repeat"
        transformStyles["background-position"] = "center"
        transformStyles["background-size"] =
          "100% 100%"
      }
    }

    // Later CSS declarations win, so custom styles override transform and base ones, and
    // placeholder styles are applied last.
    val cssStyle =
      baseStyles +
        joinStyles(transformStyles) +
        joinStyles(clipPathStyles, "px") +
        joinStyles(customStyles) +
        // Placeholder image styling for nodes flagged with default styles
        if (mobileNode.hasDefaultStyles) joinStyles(defaultImageStyles) else ""

    // styleClass passes through three sanitizer replacements in turn. A null styleClass leaves
    // data-resource-name null.
    var nodeStyle: Map<String, Any?> = mutableMapOf(
      "id" to mobileNode.nodeId,
      "style" to cssStyle,
      "data-view-class" to mobileNode.viewClassName,
      "mobile-id" to mobileNode.nodeId,
      "data-resource-name" to
        mobileNode.styleClass?.replace(
          ResourceNameSanitizer.firstPattern,
          ResourceNameSanitizer.replacement
        )?.replace(
          ResourceNameSanitizer.secondPattern,
          ResourceNameSanitizer.replacement
        )?.replace(
          ResourceNameSanitizer.thirdPattern,
          ResourceNameSanitizer.replacement
        )
    )
    // Because nodeStyle is a read-only Map var, each += builds a new map through plus.
    if (mobileNode.tagName == "iframe") {
      nodeStyle += "sandbox" to "allow-same-origin"
      nodeStyle += "scrolling" to "no"
    }
    if (classes.isNotEmpty()) {
      nodeStyle += "class" to classes.joinToString(" ")
    }
    if (mobileNode.label != null) {
      nodeStyle += "data-handler" to mobileNode.label
    }
    return nodeStyle
  }

  fun styleOf(vararg pairs: Pair<String, Any?>): String {
    if (pairs.isEmpty()) return ""
    return joinStyles(pairs.toMap())
  }

  /**
   * Null values are skipped, and measurement is appended to every value. For example, {top=5,
   * left=null} with "px" gives "top:5px;".
   */
  @Suppress("IgnoredReturnValue")
  fun joinStyles(map: Map<String, Any?>, measurement: String = ""): String {
    var result = ""
    map.keys.forEach { key ->
      map[key]?.let { item ->
        result += "$key:$item$measurement;"
      }
    }
    return result
  }
}
