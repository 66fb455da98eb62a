/*
 * Fixed log message for a response body that could not be read.
 */
package com.amplitude

class ResponseBodyErrorMessage : () -> String {
    override fun invoke() = "Error: Unable to read response body"
}
