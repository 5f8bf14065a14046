/*
 * Has no layout file: its content is one TextView made in code, showing the string resource that
 * is also used as the window title.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obdelix.app.R

/**
 * The notice screen the link page NoticeLinkFragment starts: it shows its title.
 */
class NoticeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.link_notice_title)
        setContentView(TextView(this).apply { setText(R.string.link_notice_title) })
    }
}
