package app.bus.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.ui.TimeFragment;

import itembinding.ItemTimeBinding;

public final class TimeItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemTimeBinding binding;
    public final TimeFragment fragment;

    public TimeItemViewHolder(TimeFragment timeFragment, ItemTimeBinding itemBinding) {
        // The binding root must be a LinearLayout. Any other root type fails this cast.
        super((LinearLayout) itemBinding.root);
        this.fragment = timeFragment;
        this.binding = itemBinding;
    }
}
