/*
 * Shows a single TextView built in code as its content, using the same string resource as the
 * window title; there is no layout file.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obdelix.app.R

/**
 * The home screen the link page HomeLinkFragment starts: it shows its title.
 */
class HomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.link_home_title)
        setContentView(TextView(this).apply { setText(R.string.link_home_title) })
    }
}
