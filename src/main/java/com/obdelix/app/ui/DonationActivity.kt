/*
 * Builds its content in code, with no layout file: one TextView showing the same string resource
 * that also sets the window title.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obdelix.app.R

/**
 * The donation screen the link page DonationLinkFragment starts: it shows its title.
 */
class DonationActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.link_donation_title)
        setContentView(TextView(this).apply { setText(R.string.link_donation_title) })
    }
}
