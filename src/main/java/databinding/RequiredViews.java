/*
 * Static-only helper; the private constructor keeps it from being instantiated.
 */
package databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The lookup the view bindings of this package share: a required view, or the error naming it. */
final class RequiredViews {
    private RequiredViews() {
    }

    /**
     * T is inferred at the call site, so a view of another type throws ClassCastException there,
     * not here.
     */
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
