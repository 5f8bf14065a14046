/*
 * Link page whose single button starts NoticeActivity. createBinding inflates link_one without
 * attaching it, demands the button and wraps the root and the button in LinkOneBinding.
 * onViewCreated uses that binding to hook up the tap.
 */
package com.obdelix.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBindings
import com.obdelix.app.R
import databinding.LinkOneBinding
import base.BaseFragment

/**
 * LinkOneBinding is the binding type BaseFragment carries for this page.
 */
class NoticeLinkFragment : BaseFragment<LinkOneBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LinkOneBinding {
        // 레이아웃을 inflate 하고 필수 버튼이 있는지 확인
        val view = inflater.inflate(R.layout.link_one, container, false)
        // The lookup covers only the inflated layout; null means this layout lacks the required
        // button.
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.button)
        // Stops view creation with the id's resource name when the button is absent, so the fault
        // appears at once rather than on a tap.
        if (button == null) {
            val resourceName = view.resources.getResourceName(R.id.button)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root must be a LinearLayoutCompat; any other root type fails this cast.
        return LinkOneBinding(view as LinearLayoutCompat, button)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 버튼 클릭 리스너
        binding.button.setOnClickListener {
            // Each tap starts NoticeActivity; requireContext throws if the fragment is not
            // attached.
            startActivity(Intent(requireContext(), NoticeActivity::class.java))
        }
    }
}
