/*
 * Pairs a validity flag with an optional LRError describing the failure.
 */
package com.liveramp.ats.model

import com.liveramp.ats.LRError

data class IdentifierValidation(val isValid: Boolean, val error: LRError?)
