/*
 * inflate inflates the row, attaches it to the parent only when asked, finds the time text by id
 * and wraps both views. The constructor only stores views that were already found.
 */
package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdelix.app.R;

/** View binding of layout item_time, one row of the subway timetable (TimeItemViewHolder). */
public final class ItemTimeBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView timeText;

    public ItemTimeBinding(LinearLayout root, TextView timeText) {
        this.root = root;
        this.timeText = timeText;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ItemTimeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that layout params still come from the parent,
        // then added by hand only when asked. Inflating with true would return the parent instead
        // of the row.
        View view = inflater.inflate(R.layout.item_time, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView timeText = ViewBindings.findChildViewById(view, R.id.text_time);
        // A layout without text_time fails here, naming the missing resource, instead of failing
        // later with a bare null.
        if (timeText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.text_time));
        }
        // The cast requires item_time's root view to be a LinearLayout.
        return new ItemTimeBinding((LinearLayout) view, timeText);
    }
}
