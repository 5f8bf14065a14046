/*
 * Shows the preference screen from R.xml.mise_info. It installs the layout's app_bar toolbar as
 * the activity's action bar with an up arrow, and uses the home item to navigate up.
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AppCompatActivity
import com.obdelix.app.R
import androidx.navigation.fragment.NavHostFragment
import androidx.preference.PreferenceFragmentCompat
import util.AppLog

/**
 * XML 설정 화면으로 구성된 정보 Fragment
 */
class MiseInfoFragment : PreferenceFragmentCompat() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 옵션 메뉴 사용 설정
        if (!hasOptionsMenu()) {
            setHasOptionsMenu(true)
            if (isAdded && !isHidden) {
                requireActivity().invalidateMenu()
            }
        }
        // The lookup is nullable. If app_bar is missing, the title is skipped and null is passed
        // as the action bar.
        val toolbar = view.findViewById<Toolbar?>(R.id.app_bar)
        toolbar?.setTitle("정보")
        AppLog.logFor(this, "view.findViewById<View>(R.id.app_bar): " + view.findViewById<View?>(R.id.app_bar).toString())
        (activity as AppCompatActivity?)?.setSupportActionBar(toolbar)
        (activity as AppCompatActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, title: String?) {
        setPreferencesFromResource(R.xml.mise_info, title)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppLog.logFor(this, "item.getItemId(): " + item.getItemId())
        // Only the home item is handled. Every other item returns false, so other handlers can
        // receive it.
        return if (item.getItemId() == android.R.id.home) {
            NavHostFragment.findNavController(this).navigateUp()
            true
        } else {
            false
        }
    }
}
