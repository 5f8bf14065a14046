package com.obdelix.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import databinding.LayoutBinding

import favorite.FavoriteAdapter
import favorite.FavoriteTouchCallback

import gesture.TouchGestureDetector

import touchhelper.GestureListener
import touchhelper.SwipeDragHelper
import touchhelper.TouchCallback

import util.ViewLookup

import app.viewmodel.FavoriteViewModel

class FavoriteListFragment : DialogFragment() {

    val viewModel: FavoriteViewModel by activityViewModels()

    lateinit var binding: LayoutBinding
    private var touchHelper: SwipeDragHelper? = null

    /**
     * Checks box, button and list in that order. id tracks the current lookup, so the exception
     * names the first view that is missing.
     */
    override fun B(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(2131492921, group, false)
        var id = 2131296412
        val box = ViewLookup.findChildView(view, 2131296412) as AppCompatCheckBox?
        if (box != null) {
            id = 2131296570
            val button = ViewLookup.findChildView(view, 2131296570) as ImageButton?
            if (button != null) {
                id = 2131296805
                val list = ViewLookup.findChildView(view, 2131296805) as RecyclerView?
                if (list != null) {
                    binding = LayoutBinding(view as LinearLayout, box, button, list, 2)
                    // Window features are only accepted before the dialog's content is set, so the
                    // title is dropped here during view creation.
                    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    return binding.root as LinearLayout
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {

        (binding.second as ImageButton).setOnClickListener {
            (binding.first as AppCompatCheckBox).isChecked = !(binding.first as AppCompatCheckBox).isChecked
        }
        // Restores the edit toggle. The listener below saves each change as a fresh arguments
        // bundle holding only "edit", so the toggle survives recreation.
        arguments?.getBoolean("edit", false)?.let { (binding.first as AppCompatCheckBox).isChecked = it }
        (binding.first as AppCompatCheckBox).setOnCheckedChangeListener { _, c -> arguments = Bundle().apply { putBoolean("edit", c) } }
        val adapter = FavoriteAdapter(this, this, 0)
        (binding.third as RecyclerView).adapter = adapter

        val helper = SwipeDragHelper(FavoriteTouchCallback(adapter))
        touchHelper = helper

        // 터치 헬퍼를 목록에 연결 (이전 목록에서 먼저 분리)
        val current = helper.recyclerView
        val recycler = binding.third as RecyclerView
        // Attaching to the list it already holds is skipped, leaving listeners and decoration
        // unchanged.
        if (current !== recycler) {
            val listener = helper.itemTouchListener
            // Everything registered on the previous list is removed and pending state is dropped
            // before switching, so the old list keeps no callbacks into this helper.
            if (current != null) {
                current.removeItemDecoration(helper)
                helper.recyclerView.removeOnItemTouchListener(listener)
                helper.recyclerView.removeOnChildAttachStateChangeListener(helper)
                val animations = helper.recoverAnimations
                for (i in animations.size - 1 downTo 0) {
                    val animation = animations[0]
                    animation.animator.cancel()
                    TouchCallback.clearView(animation.viewHolder)
                }
                animations.clear()
                helper.selected = null
                val tracker = helper.velocityTracker
                if (tracker != null) {
                    tracker.recycle()
                    helper.velocityTracker = null
                }
                val gestureListener = helper.gestureListener
                if (gestureListener != null) {
                    gestureListener.enabled = false
                    helper.gestureListener = null
                }
                if (helper.gestureDetector != null) {
                    helper.gestureDetector = null
                }
            }
            // recyclerView must be set first, because every registration below goes through
            // helper.recyclerView.
            helper.recyclerView = recycler
            val resources = recycler.resources
            helper.swipeEscapeVelocity = resources.getDimension(2131165374)
            helper.maxSwipeVelocity = resources.getDimension(2131165373)
            ViewConfiguration.get(helper.recyclerView.context).scaledTouchSlop
            helper.recyclerView.addItemDecoration(helper)
            helper.recyclerView.addOnItemTouchListener(listener)
            helper.recyclerView.addOnChildAttachStateChangeListener(helper)
            // A new listener and detector are created on each attach. Any previous ones were
            // disabled and cleared above.
            helper.gestureListener = GestureListener(helper)
            helper.gestureDetector = TouchGestureDetector(helper.recyclerView.context, helper.gestureListener)
        }
    }
}
