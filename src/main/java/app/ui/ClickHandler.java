/*
 * Dispatches dialog clicks by the kind field, with first and second holding the objects each
 * branch needs. Kind 0 stores the first string of a list as the start notice code in the
 * activity's preferences. Kind 1 may record a checkbox preference, then opens a web page in a
 * Custom Tab and falls back to the app's webview destination. Every other kind takes the clicked
 * list item as the selected area for a fine-dust fragment, saves it and loads its data. The casts
 * of first and second must match the kind, or onClick throws ClassCastException.
 */
package app.ui;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.CheckBox;

import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.MiseSVFragment;
import com.obdelix.core.data.storage.PrefMainStorage;
import com.obdelix.ichbus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClickHandler implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Argument order is first, kind, second, and the casts in onClick fix the types each kind
     * expects.
     */
    public ClickHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) first;
                Intrinsics.checkNotNullParameter(mainActivity, "mainActivity");
                // The tapped index which is ignored here, and list.get(0) is stored instead, so an
                // empty list throws IndexOutOfBoundsException.
                List list = (List) second;
                PrefMainStorage storage = mainActivity.prefMainStorage;
                // If prefMainStorage was never set, this throws instead of storing, so the
                // activity must initialize it before the dialog is shown.
                if (storage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefMainStorage");
                    throw null;
                }
                storage.setStartNotiCode((String) list.get(0));
                return;
            case 1:
                CheckBox checkBox = (CheckBox) first;
                MainFragment fragment = (MainFragment) second;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The preference is written only when the box is ticked; an unticked box leaves
                // the stored value unchanged.
                if (checkBox.isChecked()) {
                    fragment.getPrefMainStorage().setSubwayOutLink(true);
                }
                try {
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    // ORing with -16777216 (0xFF000000) sets the alpha byte to fully opaque, e.g.
                    // 0x00336699 becomes 0xFF336699.
                    int color = fragment.requireContext().getColor(R.color.colorPrimary) | -16777216;
                    BaseBundle bundle = new Bundle();
                    // The colour is put into the bundle and read straight back, so the toolbar
                    // gets the opaque value computed above.
                    bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                    builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(bundle.getInt("android.support.customtabs.extra.TOOLBAR_COLOR")).build());
                    builder.setShowTitle(true);
                    CustomTabsIntent tabsIntent = builder.build();
                    Context requireContext = fragment.requireContext();
                    Intent intent = tabsIntent.intent;
                    intent.setData(Uri.parse("http://www.seoulmetro.co.kr/kr/cyberStation.do"));
                    // Passing the intent's start animation bundle applies the tab's configured
                    // opening animation.
                    requireContext.startActivity(tabsIntent.intent, tabsIntent.startAnimationBundle);
                    return;
                } catch (Exception e) {
                    NavHostFragment.findNavController(fragment).navigate(R.id.navigation_webview, null);
                    return;
                }
            default:
                MiseSVFragment miseSVFragment = (MiseSVFragment) first;
                Intrinsics.checkNotNullParameter(miseSVFragment, "miseSVFragment");
                List list2 = (List) second;
                // which indexes the area list. The same element is set on the view model, saved as
                // the selected area and loaded, in that order.
                miseSVFragment.getAreaViewModel().guName = (String) list2.get(which);
                PrefMainStorage prefMain = miseSVFragment.prefMain;
                if (prefMain == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefMain");
                    throw null;
                }
                List list3 = (List) second;
                prefMain.setMiseSelectedArea((String) list3.get(which));
                miseSVFragment.loadDustDataForArea((String) list3.get(which));
                // The dialog is closed only after loading of the new area has been started.
                dialog.cancel();
                return;
        }
    }
}
