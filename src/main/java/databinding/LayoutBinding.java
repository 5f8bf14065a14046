package databinding;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout fragment_favorite_list: the edit toggle, its button and the list. */
public final class LayoutBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatCheckBox first;
    public final ImageButton second;
    public final RecyclerView third;

    public LayoutBinding(LinearLayout root, AppCompatCheckBox first, ImageButton second, RecyclerView third) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
