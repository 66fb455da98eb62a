/*
 * Exception carrying the fixed message that a root node is null.
 */
package com.amplitude

class RootNodeMissingException : Exception(
    "Root node is null",
)
