package app.bus.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.ui.ClickHandler;
import com.obdelix.app.ui.MainFragment;
import com.google.android.gms.internal.ads.IN;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles menu item clicks for MainFragment. Item ids are compared as raw resource ids, so they
 * must match the menu resource in the same build.
 */
public final class MainMenuClickListener implements K0.k_2, l.R0_2 {
    public final MainFragment fragment;
    public MainMenuClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId == 2131296340) {
            // Open the subway app, or its store page when it cannot be launched
            if (fragment.getPrefMainStorage().getSubwayOutLink()) {
                Context mContext = fragment.R();
                String packageName = "com.obdelix.subway";
                try {
                    // getLaunchIntentForPackage gives null when the app is not installed, and
                    // startActivity(null) throws, so the catch opens the store page instead.
                    mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage(packageName));
                } catch (Exception e) {
                    mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                }
                return true;
            }
            Context context = fragment.k();
            CheckBox checkBox = new CheckBox(context);
            checkBox.setText("확인 팝업 다시 보지 않기");
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            layout.setOrientation(0);
            layout.setPadding((int) layout.getResources().getDimension(2131165356), 0, 0, 0);
            layout.addView(checkBox);
            // With the out-link preference off, the user is asked to confirm first.
            // SubwayDialogClickListener handles the confirm button.
            Q3.u0_2.b(fragment.R(), "실시간지하철앱으로 이동합니다.", new SubwayDialogClickListener(fragment, 0), new Z1.h(1));
            return true;
        } else if (itemId == 2131296339) {
            U6.l_2.v(fragment).l(2131296736, null);
            return true;
        } else if (itemId == 2131296332) {
            // Destination depends on which app flavour is running
            Context context2 = fragment.k();
            // k() may be null here. A null package matches no flavour, so nothing navigates, but
            // the click still counts as handled.
            String packageName2 = context2 != null ? context2.getPackageName() : null;
            if (Intrinsics.areEqual(packageName2, "com.bralatix.IncheonBus")) {
                U6.l_2.v(fragment).l(2131296732, null);
            }
            Context context3 = fragment.k();
            String packageName3 = context3 != null ? context3.getPackageName() : null;
            // These checks are separate ifs, not else-if. The package names exclude each other, so
            // at most one navigation runs.
            if (Intrinsics.areEqual(packageName3, "com.gangdong.seoulbus_village") || Intrinsics.areEqual(packageName3, "com.gangdong.seoulbus_all")) {
                U6.l_2.v(fragment).l(2131296735, null);
            }
            return true;
        } else if (itemId == 2131296327) {
            fragment.navigateToEdit(false);
            return true;
        } else if (itemId == 2131296329) {
            Context context4 = fragment.k();
            // Only the subway package opens the route-map website. Every other package navigates
            // in-app.
            String packageName4 = context4 != null ? context4.getPackageName() : null;
            String packageName5 = "com.obdelix.subway";
            if (Intrinsics.areEqual(packageName4, packageName5)) {
                if (fragment.getPrefMainStorage().getSubwayOutLink()) {
                    // Open the route map in a custom tab, falling back to the in-app browser
                    try {
                        IN builder = new IN();
                        // OR-ing in 0xff000000 forces full alpha, so the toolbar colour is always
                        // opaque.
                        int color = fragment.R().getColor(2131099722) | 0xff000000;
                        Bundle bundle = new Bundle();
                        bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                        builder.f = bundle;
                        ((Intent) builder.c).putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
                        builder.d();
                        W3.a_2 data = builder.a();
                        Context it = fragment.R();
                        Uri uri = Uri.parse("http://www.seoulmetro.co.kr/kr/cyberStation.do");
                        Intent intent = (Intent) data.b;
                        intent.setData(uri);
                        it.startActivity(intent, (Bundle) data.c);
                    } catch (Exception e) {
                        // Any failure to launch the custom tab falls back to the in-app
                        // destination.
                        U6.l_2.v(fragment).l(2131296739, null);
                    }
                } else {
                    // With the preference off, a confirm dialog is shown. ClickHandler gets the
                    // checkbox so the confirm button can act on its state.
                    Context context5 = fragment.k();
                    CheckBox checkBox2 = new CheckBox(context5);
                    checkBox2.setText("확인 팝업 다시 보지 않기");
                    LinearLayout layout2 = new LinearLayout(context5);
                    layout2.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
                    layout2.setOrientation(0);
                    layout2.setPadding((int) layout2.getResources().getDimension(2131165356), 0, 0, 0);
                    layout2.addView(checkBox2);
                    M.j_2 dialogBuilder = new M.j_2(fragment.R());
                    f.d_2 params = (f.d_2) dialogBuilder.c;
                    params.p = layout2;
                    params.f = "서울교통공사 노선도 웹사이트로 이동합니다.";
                    dialogBuilder.f("취소", new DismissDialogListener());
                    ClickHandler clickHandler = new ClickHandler(checkBox2, 1, fragment);
                    params.g = "확인";
                    params.h = clickHandler;
                    dialogBuilder.c().show();
                }
            } else {
                U6.l_2.v(fragment).l(2131296730, null);
            }
            return true;
        }
        else {
            // Returning false leaves unknown ids to other handlers.
            return false;
        }
    }
}
