package com.obdelix.app.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.obdelix.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import util.AppLog

/**
 * 미세먼지 설정 화면을 관리하는 프래그먼트
 */
class MiseSettingFragment : PreferenceFragmentCompat() {
    /**
     * 설정 화면의 환경설정 항목을 로드
     * @param rootKey 설정 화면의 루트 키
     */
    override fun onCreatePreferences(
        savedInstanceState: Bundle?,
        rootKey: String?,
    ) {
        // XML preferences 로드
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    /**
     * 설정 화면의 UI를 초기화하고 설정 값을 초기화
     * - 앱 버전 정보 표시
     * - 컬러 힌트 다이얼로그 설정
     * @param view 생성된 뷰
     * @param savedInstanceState 이전 상태
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // 옵션 메뉴 사용 설정
        setHasOptionsMenu(true)

        // 툴바 설정
        val toolbar = view.findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle("설정")
        (activity as AppCompatActivity?)?.apply {
            // The toolbar must be the support action bar for the up arrow to arrive as
            // android.R.id.home in onOptionsItemSelected.
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // 앱 버전 설정
        findPreference<Preference>("pf_version")?.let { pref ->
            val context = requireContext()
            // The summary stays empty when the package is not found or versionName is null.
            var versionName = ""
            try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { versionName = it }
            } catch (e: PackageManager.NameNotFoundException) {
                // 버전 정보를 찾지 못하면 빈 문자열 표시
            }
            pref.summary = versionName
        }

        // 컬러 힌트 설정 다이얼로그
        findPreference<Preference>("pf_icb")?.setOnPreferenceClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle("미세먼지 색상 도움말")
                .setView(R.layout.color_hint_dialog)
                .show()
            // Returning true consumes the click, so any intent or fragment set on this preference
            // in XML is not launched.
            true
        }

        // 추가 설정 항목들의 리스너 설정
        findPreference<Preference>("pf_sb")?.setOnPreferenceClickListener {
            // Consumes the click with no action, which also stops any XML-declared intent or
            // fragment.
            true
        }

        // Same as above: the click is consumed and nothing else runs.
        findPreference<Preference>("pf_svb")?.setOnPreferenceClickListener {
            true
        }
    }

    /**
     * 옵션 메뉴 아이템 선택 처리
     * - 뒤로가기 버튼 처리
     * @param item 선택된 메뉴 아이템
     * @return 처리 완료 여부
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = false
        AppLog.print(this, "item.getItemId(): " + item.getItemId() + "")
        when (item.getItemId()) {
            android.R.id.home -> {
                findNavController().navigateUp()
                ret = true
            }

            else -> ret = false
        }
        // False for any other item lets the activity or other fragments handle it.
        return ret
    }
}
