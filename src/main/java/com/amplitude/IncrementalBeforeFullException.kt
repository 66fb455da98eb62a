/*
 * Exception with a fixed message for an incremental snapshot arriving before a full one.
 */
package com.amplitude

class IncrementalBeforeFullException : Exception("Incremental snapshot received before full snapshot")
