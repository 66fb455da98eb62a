/*
 * Three data-control actions, each of which only writes a debug log entry tagged "Data Controls"
 * and nothing more.
 */
package com.weather.privacy.ui.webview

import com.weather.privacy.logging.logger

object DataControls {

    /**
     * The email goes into the log message as given, unchecked.
     */
    fun exportPortableData(email : String) {
        logger.d("Data Controls", "Exporting email $email")
    }

    fun exportData(email : String) {
        logger.d("Data Controls", "Exporting portable email $email")
    }

    fun deleteUserData() {
        logger.d("Data Controls", "Deleting user data")
    }

}
