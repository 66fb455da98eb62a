/*
 * Screen that connects three buttons in activity_gdpr_controls to DataControls; the request and
 * export buttons each read an email from their own text field, while delete takes no input.
 */
package com.weather.privacy.ui.webview

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.weather.privacy.R

class GdprControlsActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_controls)

        findViewById<Button>(R.id.request_data_button).setOnClickListener {
            // The field is read at click time, so whatever text it then holds is passed on, even
            // an empty string.
            val email = findViewById<EditText>(R.id.request_data_edit_text).text.toString()
            DataControls.exportData(email)
        }

        findViewById<Button>(R.id.export_data_button).setOnClickListener {
            val email = findViewById<EditText>(R.id.export_data_edit_text).text.toString()
            DataControls.exportPortableData(email)
        }

        // Calls deleteUserData straight away, with no email and no confirmation step.
        findViewById<Button>(R.id.delete_data_button).setOnClickListener { DataControls.deleteUserData() }
    }
}
