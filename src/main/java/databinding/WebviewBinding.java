/*
 * Holds the toolbar and web view found by the caller; the root stays private behind getRoot.
 */
package databinding;

import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** View binding of layout webview; WebviewFragment looks its views up and builds it. */
public final class WebviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final WebView webView;

    /**
     * Stores the arguments as given; the binding adds no settings or listeners to the WebView.
     */
    public WebviewBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
