package app.ui;

import U6.l_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.widget.CheckBox;

import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.MiseSVFragment;
import com.obdelix.core.data.storage.PrefMainStorage;
import com.obdelix.ichbus.MainActivity;
import com.google.android.gms.internal.ads.IN;

import j5.k_2;

import java.util.List;

/**
 * One dialog listener for three dialogs. Kind 0 expects a MainActivity and a List. Kind 1 expects
 * a CheckBox and a MainFragment. Any other kind expects a MiseSVFragment and a List.
 */
public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * The casts in onClick depend on kind, so callers must pass first and second in the matching
     * order.
     */
    public ClickHandler(Object obj, int kind, Object obj2) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                int i = MainActivity.STATIC_ID;
                MainActivity mainActivity = (MainActivity) obj2;
                k_2.f(mainActivity, "this$0");
                List list = (List) obj;
                PrefMainStorage s1 = mainActivity.prefMainStorage;
                // A null storage field ends in a thrown exception rather than a silent return.
                if (s1 == null) {
                    k_2.l("prefMainStorage");
                    throw null;
                }
                // Always stores the first entry whatever button was pressed; an empty list throws
                // here.
                s1.setStartNotiCode((String) list.get(0));
                return;
            case 1:
                CheckBox becCB = (CheckBox) obj2;
                MainFragment fragment = (MainFragment) obj;
                k_2.f(fragment, "this$0");
                // Only a checked box persists the setting; the page opens either way.
                if (becCB.isChecked()) {
                    fragment.getPrefMainStorage().setSubwayOutLink(true);
                }
                try {
                    IN in = new IN();
                    // OR-ing with 0xFF000000 forces the toolbar colour fully opaque.
                    int COLOR = fragment.R().getColor(2131099722) | -16777216;
                    BaseBundle bundle = new Bundle();
                    bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", COLOR);
                    in.f = (Bundle) bundle;
                    Intent builder = (Intent) in.c;
                    builder.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                    in.d();
                    W3.a_2 build = in.a();
                    Context requireContext = fragment.R();
                    Intent intent = (Intent) build.b;
                    intent.setData(Uri.parse("http://www.seoulmetro.co.kr/kr/cyberStation.do"));
                    requireContext.startActivity((Intent) build.b, (Bundle) build.c);
                    return;
                } catch (Exception e) {
                    l_2.v(fragment).l(2131296739, null);
                    return;
                }
            default:
                MiseSVFragment miseSVFragment = (MiseSVFragment) obj2;
                k_2.f(miseSVFragment, "this$0");
                List list2 = (List) obj;
                // which indexes the list, and the same entry goes to the view model, the
                // preference and the data load.
                miseSVFragment.getAreaViewModel().selectedArea = (String) list2.get(which);
                PrefMainStorage kVar = miseSVFragment.prefMain;
                if (kVar == null) {
                    k_2.l("prefMain");
                    throw null;
                }
                List list3 = (List) obj;
                kVar.setMiseSelectedArea((String) list3.get(which));
                miseSVFragment.loadDustDataForArea((String) list3.get(which));
                dialog.cancel();
                return;
        }
    }
}
