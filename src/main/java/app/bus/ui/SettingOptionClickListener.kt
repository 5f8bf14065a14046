/*
 * Handles a choice in one of three settings dialogs, picked by kind: each branch saves whichButton
 * as the new index, shows it on the matching setting row, and closes the dialog.
 */
package app.bus.ui

import android.content.DialogInterface
import com.obdelix.app.ui.SettingFragment
import com.obdelix.ichbus.MainActivity

class SettingOptionClickListener(
    private val fragment: SettingFragment,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, whichButton: Int) {
        when (kind) {
            0 -> {
                // 화면크기
                fragment.prefSettingStorage.setRealViewSize(whichButton)
                fragment.viewBinding.settingGDSettingRealViewSize.setArraySelectText(
                    whichButton
                )
                // After closing, the view size choice re-applies the activity theme; the cast
                // assumes the host activity is MainActivity.
                dialog.cancel()
                (fragment.activity as MainActivity).applyTheme()
            }

            1 -> {
                // 버스리스트 버스 데이터 갱신시간
                fragment.prefSettingStorage.setTimeRefresh(whichButton)
                fragment.viewBinding.settingGDSettingTimeRefresh
                    .setArraySelectText(whichButton)
                dialog.cancel()
                // Publishes the refresh value read back from preferences to favoriteLive, rather
                // than passing whichButton on directly.
                fragment.viewModel.favoriteLive.setValue(fragment.prefSettingStorage.getTimeRefresh())
            }

            else -> {
                // 버스리스트 보기 설정
                fragment.prefSettingStorage.setBuslistingType(whichButton)
                fragment.viewBinding.settingGDSettingBuslistingType.setArraySelectText(
                    whichButton
                )
                dialog.cancel()
            }
        }
    }
}
