/*
 * Builds one intent per click from kind and starts it with the held context. Only kind 4 wraps its
 * intent in a chooser; the other kinds go straight to the handling app.
 */
package common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdelix.app.R;

/**
 * The link rows of the settings screen. Each opens its page or app through an intent, told apart
 * by kind: 0 the app's store page (review), 1 the notice page, 2 a mail to write feedback, 3 the
 * privacy policy, 4 sharing the app's store address, 5 the lab page, 6 the lab page of the Seoul
 * village builds.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Context context;
    public final int kind;

    public ActionClickListener(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (kind) {
            case 0:
                // The package name comes from the context, so the store page opened is the one for
                // the installed app id.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
                break;
            case 1:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/category/notice"));
                break;
            case 2:
                // No address follows the scheme, so the mail app opens without a recipient; only
                // the subject is filled, with the app name.
                intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                break;
            case 3:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/entry/policy-android"));
                break;
            case 4:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                // The chooser makes the system ask for the target every time instead of using a
                // default app.
                intent = Intent.createChooser(send, context.getString(R.string.setting_app_share_title));
                break;
            case 5:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/category/lab"));
                break;
            // Kind 6 and any unknown kind land here.
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app-site.example/category/lab-village"));
                break;
        }
        // Nothing here catches ActivityNotFoundException, so an intent that no installed app
        // handles throws out of onClick.
        context.startActivity(intent);
    }
}
