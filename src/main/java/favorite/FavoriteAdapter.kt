/*
 * Starts from the view model's current favourites, then collects the flow in the owner's lifecycle
 * scope, replacing the list and redrawing every row on each emission. Moves and swipes change the
 * repository directly, save the result and then call reload, so the displayed list follows from
 * the view model rather than from local edits.
 */
package favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.bus.ui.FavoriteListViewHolder
import app.bus.ui.SwipeHandler
import com.obdelix.app.model.FavoriteData
import com.obdelix.app.ui.FavoriteListFragment
import databinding.ItemFavoriteBinding
import kotlinx.coroutines.launch
import kotlin.collections.ArrayList

/**
 * The saved favourites of FavoriteListFragment, following the view model's list. A tap opens the
 * favourite on the main screen (the fragment result "key_favorite_position") unless edit mode is on;
 * a drag reorders and a swipe removes, and both are stored.
 */
class FavoriteAdapter(
    val fragment: FavoriteListFragment,
    owner: LifecycleOwner,
    val kind: Int
) : RecyclerView.Adapter<FavoriteListViewHolder>(), SwipeHandler {

    private var items: List<FavoriteData> = fragment.viewModel.favorites.value

    init {
        owner.lifecycleScope.launch {
            fragment.viewModel.favorites.collect {
                items = it
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteListViewHolder =
        FavoriteListViewHolder(fragment, ItemFavoriteBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FavoriteListViewHolder, position: Int) {
        holder.binding.favoriteText.text = items[position].getUIViewString()
        holder.binding.root.setOnClickListener {
            // Reads the holder's position at click time, not the bound one, so taps stay correct
            // after moves. NO_POSITION means the row is being removed and is ignored.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && !fragment.binding.checkEdit.isChecked) {
                // The same string serves as both the request key and the bundle key. The fragment
                // closes right after sending.
                fragment.setFragmentResult("key_favorite_position", Bundle().apply { putInt("key_favorite_position", index) })
                fragment.dismiss()
            }
        }
    }

    override fun onItemMove(from: Int, to: Int): Boolean {
        if (from < 0 || to < 0) return false
        val repository = fragment.viewModel.repository
        // Works on a copy. Moving from 0 to 2 in [A,B,C] removes A, giving [B,C], then inserts it
        // at 2, giving [B,C,A].
        val list = ArrayList(repository.getFavorites())
        list.add(to, list.removeAt(from))
        // The new order is saved to storage first, then the in-memory list is replaced, and reload
        // runs after the row animation starts.
        repository.listEditor.saveAll(list)
        repository.favorites = list
        notifyItemMoved(from, to)
        fragment.viewModel.reload()
        return true
    }

    override fun onItemSwiped(position: Int) {
        val repository = fragment.viewModel.repository
        if (position >= 0) {
            // A negative position is skipped, but reload runs in either case.
            repository.favorites = repository.listEditor.removeAt(position, repository.getFavorites()).toMutableList()
        }
        fragment.viewModel.reload()
    }
}
