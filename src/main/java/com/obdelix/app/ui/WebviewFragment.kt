/*
 * Builds the view binding by inflating the webview layout and checking each required child in
 * turn, failing with the first one missing. Then onViewCreated makes the toolbar's navigation
 * button go back and loads a fixed page into the WebView with JavaScript enabled.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.obdelix.app.R
import databinding.WebviewBinding
import base.BaseFragment

/**
 * 실시간 열차위치 (WebView)
 */
class WebviewFragment : BaseFragment<WebviewBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): WebviewBinding {
        // 레이아웃을 inflate 하고 필수 뷰가 모두 있는지 확인
        val view = inflater.inflate(R.layout.webview, container, false)
        // Holds the ID being checked and moves forward after each lookup succeeds, so the error
        // names the first absent view. For example, if progress and toolbar are found but web_view
        // is not, the message names web_view.
        var missingId = R.id.progress
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress) != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
            if (toolbar != null) {
                missingId = R.id.web_view
                val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view)
                if (webView != null) {
                    // The cast expects the layout root to be a LinearLayout; the progress bar is
                    // checked but not passed to the binding.
                    return WebviewBinding(view as LinearLayout, toolbar, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // WebView 설정
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // JavaScript is turned on before loadUrl so the loaded page's scripts can run.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl("http://www.seoulmetro.co.kr/kr/cyberStation.do")
    }
}
