/*
 * Builds a grid of radio buttons and tracks the checked one by view id. The constructor reads
 * labels, cell size, background, font size and text color from styled attributes and adds one
 * RadioButton per label. addView unchecks the previously recorded button when a checked one
 * arrives. Each change of the recorded id goes through setCheckedId, which reloads subway times on
 * the fragment behind the listener.
 */
package com.obdelix.lib.widget

import actions.GroupAction

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.RadioButton

import callbacks.TimeFragmentCheckedListener

import com.obdelix.app.R
import com.obdelix.app.ui.TimeFragment

import androidx.gridlayout.widget.GridLayout

import radiogrid.HierarchyChangePassThrough
import radiogrid.OnCheckedChangeListener
import radiogrid.OnCheckedIndexListener

import styles.Styleables

import java.util.concurrent.atomic.AtomicInteger

class RadioGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : GridLayout(context, attrs) {

    /**
     * View id of the checked button, or View.NO_ID when none; addView, onFinishInflate and
     * getCheckedIndex find the button by it.
     */
    var checkedCheckableImageButtonId: Int = View.NO_ID
    private var checkedChangeListener: OnCheckedChangeListener? = null
    private var suppressCheckChange = false

    private var cellWidth: Int = 0
    private var cellHeight: Int = 0
    val stateHelper = GroupAction(3, this)
    private val hierarchyChangeWrapper = HierarchyChangePassThrough(this)

    init {
        super.setOnHierarchyChangeListener(hierarchyChangeWrapper)

        val ta = context.obtainStyledAttributes(
            attrs,
            Styleables.radioGridGroup
        )

        // Attributes are read by position in Styleables.radioGridGroup; without a label array the
        // value is null and no buttons are built.
        val reservedButtonlabels = ta.getTextArray(5)
        // A missing size reads as -1f, then -1, which equals ViewGroup.LayoutParams.MATCH_PARENT.
        cellHeight = ta.getDimension(1, -1f).toInt()
        cellWidth = ta.getDimension(4, -1f).toInt()
        val background = ta.getResourceId(0, R.drawable.btn_day)
        val fontSize = ta.getDimension(3, -1f)
        val textColor = ta.getColorStateList(2)
        ta.recycle()

        // populate the buttons
        reservedButtonlabels?.forEach { label ->
            val lp = GridLayout.LayoutParams()
            // Sizes are copied here, so later changes through cell_w and cell_h leave these
            // buttons unchanged.
            lp.width = cellWidth
            lp.height = cellHeight

            val btn = RadioButton(context)
            btn.layoutParams = lp
            btn.text = label
            // without a text color attribute the button keeps its theme's color
            textColor?.let { btn.setTextColor(it) }
            btn.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, // fontSize in pixels
                fontSize
            )
            btn.gravity = Gravity.CENTER
            btn.buttonDrawable = null
            // An empty StateListDrawable draws nothing, which hides the radio circle.
            btn.buttonDrawable = StateListDrawable()
            btn.setBackgroundResource(background)

            // Unique ids let findViewById in addView and onFinishInflate locate each button.
            btn.id = View.generateViewId()
            addView(btn)
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is RadioButton) {
            val btn = child
            // A button that is already checked when added takes over the selection: the old button
            // is unchecked, then the new id is recorded and the listener runs, all before the
            // child is attached.
            if (btn.isChecked) {
                suppressCheckChange = true
                if (checkedCheckableImageButtonId != View.NO_ID) {
                    val prev = findViewById<View>(checkedCheckableImageButtonId)
                    if (prev is RadioButton) {
                        prev.isChecked = false
                    }
                }
                suppressCheckChange = false
                setCheckedId(btn.id)
            }
        }
        super.addView(child, index, params)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // If inflation recorded an id, its button is checked and setCheckedId runs again, calling
        // the listener a second time.
        if (checkedCheckableImageButtonId != View.NO_ID) {
            suppressCheckChange = true
            val prev = findViewById<View>(checkedCheckableImageButtonId)
            if (prev is RadioButton) {
                prev.isChecked = true
            }
            suppressCheckChange = false
            setCheckedId(checkedCheckableImageButtonId)
        }
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.className = RadioGridGroup::class.java.name
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = RadioGridGroup::class.java.name
    }

    // May be called from the super constructor, before the wrapper is assigned
    override fun setOnHierarchyChangeListener(listener: ViewGroup.OnHierarchyChangeListener) {
        // The caller's listener is handed to the wrapper, so the wrapper set in init stays
        // registered with GridLayout.
        hierarchyChangeWrapper?.listener = listener
    }

    /**
     * Counts only RadioButton children: with children TextView, RadioButton, checked RadioButton
     * the result is 1, and it is -1 when no button has the recorded id.
     */
    fun getCheckedIndex(): Int {
        var index = 0
        for (i in 0 until childCount) {
            if (getChildAt(i) is RadioButton) {
                val btn = getChildAt(i) as RadioButton
                if (btn.id == checkedCheckableImageButtonId) {
                    return index
                }
                index++
            }
        }
        return -1
    }

    fun setOnCheckedIndexListener(listener: OnCheckedIndexListener) {
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedChangeListener = listener
    }

    /**
     * Records the id without changing any button's checked state; a set listener must be a
     * TimeFragmentCheckedListener whose fragment is a TimeFragment, or the casts throw
     * ClassCastException.
     */
    private fun setCheckedId(id: Int) {
        checkedCheckableImageButtonId = id
        val listener = checkedChangeListener
        if (listener != null) {
            ((listener as TimeFragmentCheckedListener).fragment as TimeFragment).loadSubwayTimes()
        }
    }

    var cell_h: Int
        get() = cellHeight
        set(height) {
            cellHeight = height
        }

    var cell_w: Int
        get() = cellWidth
        set(width) {
            cellWidth = width
        }

    companion object {
        @JvmField
        val nextViewId = AtomicInteger(1)

        @JvmStatic
        fun selectChecked(group: RadioGridGroup, id: Int) {
            group.setCheckedId(id)
        }
    }
}
