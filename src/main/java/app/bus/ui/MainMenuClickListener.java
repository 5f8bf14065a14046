/*
 * Routes toolbar menu taps from the main screen to their destinations: each recognised item id
 * either starts an outside activity, shows a confirmation dialog or navigates the fragment's nav
 * graph, and any other id returns false. The subway and route-map items first read a stored
 * preference from the fragment; when it is set they open the target at once, otherwise a dialog
 * asks first and its button listeners carry the action out. The lab and route-map items also
 * branch on the running package name, so the same menu leads to different screens per build.
 */
package app.bus.ui;

import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.ui.ClickHandler;
import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

import dialog.DialogUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles menu item clicks for MainFragment.
 */
public final class MainMenuClickListener implements Toolbar.OnMenuItemClickListener {
    /**
     * Every branch reads the fragment's context, preferences and nav controller through this
     * reference, so the listener should only receive clicks while the fragment is attached.
     */
    public final MainFragment fragment;
    public MainMenuClickListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        MainFragment fragment = this.fragment;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_subway) {
            // Open the subway app, or its store page when it cannot be launched
            if (fragment.getPrefMainStorage().getSubwayOutLink()) {
                Context context = fragment.requireContext();
                String packageName = "com.obdelix.subway";
                try {
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
                } catch (Exception e) {
                    // Any exception from the launch attempt, such as the package not being
                    // installed, is caught and a store page for the same package is opened
                    // instead.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=".concat(packageName))));
                }
                return true;
            }
            Context dialogContext = fragment.getContext();
            CheckBox checkBox = new CheckBox(dialogContext);
            checkBox.setText("확인 팝업 다시 보지 않기");
            LinearLayout layout = new LinearLayout(dialogContext);
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setPadding((int) layout.getResources().getDimension(R.dimen.dialog_check_padding), 0, 0, 0);
            layout.addView(checkBox);
            // The confirm listener receives the fragment so it can perform the launch once the
            // user agrees; the dismiss listener only closes the dialog.
            DialogUtil.showConfirmDialog(fragment.requireContext(), "실시간지하철앱으로 이동합니다.", new SubwayDialogClickListener(fragment, 0), new DismissDialogListener());
            return true;
        } else if (itemId == R.id.action_setting) {
            // Settings opens inside this app's own nav graph with no arguments.
            NavHostFragment.findNavController(fragment).navigate(R.id.navigation_setting, null);
            return true;
        } else if (itemId == R.id.action_lab) {
            // Destination depends on which app flavour is running
            Context context2 = fragment.getContext();
            // getContext() may be null here. A null package matches no flavour, so nothing navigates, but
            // the click still counts as handled.
            String packageName2 = context2 != null ? context2.getPackageName() : null;
            // The two package checks are separate ifs, but their strings differ, so at most one
            // navigation runs per tap.
            if (Intrinsics.areEqual(packageName2, "com.bralatix.IncheonBus")) {
                NavHostFragment.findNavController(fragment).navigate(R.id.navigation_mise, null);
            }
            Context context3 = fragment.getContext();
            String packageName3 = context3 != null ? context3.getPackageName() : null;
            if (Intrinsics.areEqual(packageName3, "com.gangdong.seoulbus_village") || Intrinsics.areEqual(packageName3, "com.gangdong.seoulbus_all")) {
                NavHostFragment.findNavController(fragment).navigate(R.id.navigation_mise_sv, null);
            }
            return true;
        } else if (itemId == R.id.action_edit) {
            // The false argument is passed straight to the fragment, which decides how the edit
            // screen opens.
            fragment.navigateToEdit(false);
            return true;
        } else if (itemId == R.id.action_route_map) {
            Context context4 = fragment.getContext();
            String packageName4 = context4 != null ? context4.getPackageName() : null;
            String packageName5 = "com.obdelix.subway";
            // Only the build whose package equals the subway package shows the external route map;
            // every other build goes to the info screen below.
            if (Intrinsics.areEqual(packageName4, packageName5)) {
                if (fragment.getPrefMainStorage().getSubwayOutLink()) {
                    // Open the route map in a custom tab, falling back to the in-app browser
                    try {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        // OR-ing with 0xff000000 sets the alpha byte to ff, so a resource colour
                        // such as 0x00336699 becomes the opaque 0xff336699.
                        int color = fragment.requireContext().getColor(R.color.colorPrimary) | 0xff000000;
                        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
                        builder.setShowTitle(true);
                        CustomTabsIntent customTabsIntent = builder.build();
                        Context tabContext = fragment.requireContext();
                        Uri uri = Uri.parse("http://www.seoulmetro.co.kr/kr/cyberStation.do");
                        // The builder's intent is given the URL and started with its animation
                        // bundle, which opens the page as a custom tab.
                        Intent intent = customTabsIntent.intent;
                        intent.setData(uri);
                        tabContext.startActivity(intent, customTabsIntent.startAnimationBundle);
                    } catch (Exception e) {
                        // If the tab cannot be built or started, for example when no browser
                        // handles it, the page falls back to the in-app web view screen.
                        NavHostFragment.findNavController(fragment).navigate(R.id.navigation_webview, null);
                    }
                } else {
                    Context context5 = fragment.getContext();
                    CheckBox checkBox2 = new CheckBox(context5);
                    checkBox2.setText("확인 팝업 다시 보지 않기");
                    LinearLayout layout2 = new LinearLayout(context5);
                    layout2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    layout2.setOrientation(LinearLayout.HORIZONTAL);
                    layout2.setPadding((int) layout2.getResources().getDimension(R.dimen.dialog_check_padding), 0, 0, 0);
                    layout2.addView(checkBox2);
                    // Unlike the subway branch, this dialog shows the checkbox layout, so the user
                    // can see and tick it before confirming.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.requireContext());
                    dialogBuilder.setView(layout2);
                    dialogBuilder.setMessage("서울교통공사 노선도 웹사이트로 이동합니다.");
                    dialogBuilder.setNegativeButton("취소", new DismissDialogListener());
                    // The handler gets the checkbox itself so it can read its state when the
                    // positive button is pressed.
                    ClickHandler clickHandler = new ClickHandler(checkBox2, 1, fragment);
                    dialogBuilder.setPositiveButton("확인", clickHandler);
                    dialogBuilder.create().show();
                }
            } else {
                NavHostFragment.findNavController(fragment).navigate(R.id.navigation_info, null);
            }
            return true;
        }
        else {
            // Returning false leaves unrecognised items unhandled, so the toolbar can pass them on
            // to other menu handling.
            return false;
        }
    }
}
