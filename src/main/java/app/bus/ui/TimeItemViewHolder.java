/*
 * Row holder for a recycler list that keeps the row's view binding and the owning TimeFragment.
 */
package app.bus.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.obdelix.app.ui.TimeFragment;

import itembinding.ItemTimeBinding;

public final class TimeItemViewHolder extends RecyclerView.ViewHolder {

    public final ItemTimeBinding binding;
    public final TimeFragment fragment;

    public TimeItemViewHolder(TimeFragment timeFragment, ItemTimeBinding itemBinding) {
        // The binding's root becomes the holder's itemView.
        super(itemBinding.root);
        this.fragment = timeFragment;
        this.binding = itemBinding;
    }
}
