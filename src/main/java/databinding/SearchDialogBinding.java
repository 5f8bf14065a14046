/*
 * Inflates search_dialog and finds its six views through RequiredViews.find; inflate is the only
 * way in, since the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obdelix.app.R;
import com.obdelix.lib.widget.radio.GDRadioGroup;

/** View binding of layout search_dialog: the search field, its buttons, the route/stop switch and the result list. */
public final class SearchDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button clearButton;
    public final ProgressBar progressBar;
    public final GDRadioGroup radioGroup;
    public final RecyclerView recyclerView;
    public final Button searchButton;
    public final EditText searchText;

    /**
     * Every id must exist under the root; the first missing one throws NullPointerException and no
     * binding is returned.
     */
    private SearchDialogBinding(View root) {
        // The inflated root must be a LinearLayout; with attachToParent true and a parent given,
        // the inflater returns the parent, which must then be one.
        rootView = (LinearLayout) root;
        clearButton = RequiredViews.find(root, R.id.clear_button);
        progressBar = RequiredViews.find(root, R.id.progress_bar);
        // The view under radio_group must be a GDRadioGroup, or the assignment throws
        // ClassCastException.
        radioGroup = RequiredViews.find(root, R.id.radio_group);
        recyclerView = RequiredViews.find(root, R.id.recycler_view);
        searchButton = RequiredViews.find(root, R.id.search_button);
        searchText = RequiredViews.find(root, R.id.search_text);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SearchDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new SearchDialogBinding(inflater.inflate(R.layout.search_dialog, parent, attachToParent));
    }
}
