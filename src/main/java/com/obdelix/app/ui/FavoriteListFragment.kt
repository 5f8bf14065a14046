/*
 * Dialog fragment that lists favorites with an edit checkbox and swipe support. onCreateView binds
 * the views by hand, then onViewCreated wires the checkbox, adapter and ItemTouchHelper, so
 * binding must exist before onViewCreated runs. The edit state is kept in the fragment's arguments
 * under "edit".
 */
package com.obdelix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import databinding.FragmentFavoriteListBinding

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.viewbinding.ViewBindings
import com.obdelix.app.R

import favorite.FavoriteAdapter

import app.bus.ui.SwipeCallback

import app.viewmodel.FavoriteViewModel

class FavoriteListFragment : DialogFragment() {

    val viewModel: FavoriteViewModel by activityViewModels()

    /**
     * Set only on onCreateView's success path; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFavoriteListBinding
    private var touchHelper: ItemTouchHelper? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_favorite_list, group, false)
        // id tracks the view being checked, so the exception below names the first missing view in
        // the order check_edit, button_close, recycler; if only recycler is absent, the message
        // names recycler.
        var id = R.id.check_edit
        val box = ViewBindings.findChildViewById<AppCompatCheckBox>(view, R.id.check_edit)
        if (box != null) {
            id = R.id.button_close
            val button = ViewBindings.findChildViewById<ImageButton>(view, R.id.button_close)
            if (button != null) {
                id = R.id.recycler
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
                if (list != null) {
                    binding = FragmentFavoriteListBinding(view as LinearLayout, box, button, list)
                    // dialog is null when the fragment is embedded instead of shown as a dialog,
                    // and the title removal is then skipped.
                    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    return binding.root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {

        // A click flips the checkbox, which in turn fires the change listener set below.
        binding.buttonClose.setOnClickListener {
            binding.checkEdit.isChecked = !binding.checkEdit.isChecked
        }
        // Restored before the listener is attached, so restoring does not rewrite arguments; with
        // no arguments the layout's default state stays.
        arguments?.getBoolean("edit", false)?.let { binding.checkEdit.isChecked = it }
        // Each toggle replaces arguments with a new Bundle holding only "edit".
        binding.checkEdit.setOnCheckedChangeListener { _, c -> arguments = Bundle().apply { putBoolean("edit", c) } }
        val adapter = FavoriteAdapter(this, this, 0)
        binding.recycler.adapter = adapter

        val helper = ItemTouchHelper(SwipeCallback(adapter))
        touchHelper = helper

        // 터치 헬퍼를 목록에 연결 (이전 목록에서 먼저 분리)
        helper.attachToRecyclerView(binding.recycler)
    }
}
