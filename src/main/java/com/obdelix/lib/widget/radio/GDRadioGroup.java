/*
 * A LinearLayout that acts as a radio group of GDRadioButton items. The constructor reads styled
 * attributes for cancellable mode, equal widths, item texts and colors. onFinishInflate builds the
 * button list once. It either adopts GDRadioButton children declared in XML or, when there are no
 * children and texts are given, creates one button per text and checks the first. Every button
 * shares one RadioButtonListener bound to this group. checkItem checks one index, unchecks the
 * rest, and calls the RadioGroupListener only when its initial argument is true.
 */
package com.obdelix.lib.widget.radio;

import com.obdelix.app.R;
import res.Styleable;

import listener.RadioButtonListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import button.GDRadioButton;

import callback.RadioGroupListener;

public class GDRadioGroup extends LinearLayout {
    // Constructor Input
    public final Context context;
    /**
     * When true, buttons are put into cancellable radio mode instead of plain radio mode.
     */
    public boolean cancellable = false;

    public CharSequence[] itemTexts = null;

    /**
     * Defaults to true. It is used only for generated buttons, where it gives each button a layout
     * weight of 1.
     */
    public final boolean equalWidth;

    /**
     * Defaults to 0x00FFFFFF when the attribute is missing.
     */
    public final int textColor;
    /**
     * Defaults to Color.WHITE, whose int value is -1. The check against -1 during generation skips
     * white, so the default is never applied to a button.
     */
    public final int bottomLineColor;

    // Internal
    public ArrayList radioButtons;
    /**
     * -1 means nothing is checked. Only checkItem changes this value, and the generated layout
     * sets it to 0.
     */
    public int checkedIndex = -1;

    // Listeners
    public RadioGroupListener radioGroupListener;
    /**
     * A single listener instance is handed to every button. It is built with this group so that
     * button events reach the group.
     */
    public final RadioButtonListener radioButtonListener;

    public GDRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        radioButtonListener = new RadioButtonListener(this);

        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, Styleable.GDRadioGroup);

        cancellable = array.getBoolean(R.styleable.GDRadioGroup_gdCancellable, false);

        equalWidth = array.getBoolean(R.styleable.GDRadioGroup_gdEqualWidth, true);

        itemTexts = array.getTextArray(R.styleable.GDRadioGroup_gdTextArray);

        textColor = array.getColor(R.styleable.GDRadioGroup_gdTextColor, 0x00FFFFFF);
        bottomLineColor = array.getColor(R.styleable.GDRadioGroup_gdBottomLineColor, Color.WHITE);

        array.recycle();
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

    public void setRadioGroupListener(RadioGroupListener radioGroupListener) {
        this.radioGroupListener = radioGroupListener;
    }

    /**
     * radioButtons must already exist, so call this only after onFinishInflate. An index outside
     * the list unchecks every button but is still stored and reported to the listener.
     */
    public final void checkItem(int index, boolean initial) {
        checkedIndex = index;

        for (int i = 0; i < radioButtons.size(); i++) {
            GDRadioButton radioButton = (GDRadioButton) radioButtons.get(i);
            if (i != index) {
                // Only buttons that are currently checked are unchecked, which avoids extra
                // setChecked calls. The target button is set to checked even if it already is.
                if (radioButton.checked) {
                    radioButton.setChecked(false);
                }
            } else {
                radioButton.setChecked(true);
            }
        }

        // The initial flag controls the callback. For example, the generated layout's first check
        // passes false, so nothing is notified during inflation.
        if (radioGroupListener != null && initial) {
            radioGroupListener.onItemChecked(index);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        int i;
        int childCount = getChildCount();

        // initialize
        if (radioButtons == null || radioButtons.size() <= 0) {
            // The list is built only while it is null or empty, so a later call with buttons
            // already present changes nothing.
            radioButtons = new ArrayList();
            int radioOrder = 0;

            // Custom Layout
            if (childCount > 0) {
                // Only GDRadioButton children join the group, and radioOrder counts only those.
                // For example, children [TextView, radio, radio] get orders 0 and 1. This path
                // checks no item, so checkedIndex stays -1.
                for (i = 0; i < childCount; i++) {
                    if (getChildAt(i) instanceof GDRadioButton) {
                        GDRadioButton radioButton = (GDRadioButton) getChildAt(i);
                        if (cancellable) {
                            radioButton.setRadioMode_cancellable(radioOrder++);
                        } else {
                            radioButton.setRadioMode(radioOrder++);
                        }

                        radioButton.setRadioButtonListener(radioButtonListener); //register this group's listener
                        radioButtons.add(radioButton);
                    }
                }
            } else if (itemTexts != null && itemTexts.length > 0) { // Default Layout
                // Used only when the XML declares no children. Each button is assembled in code:
                // its fields are set directly, and its content view is inflated without attaching
                // and then added by hand.
                for (i = 0; i < itemTexts.length; i++) {
                    GDRadioButton radioButton = new GDRadioButton(context);
                    // set up the button's own layout
                    radioButton.mode = 0;
                    // A fresh button gets index -1, and setRadioMode below assigns its position in
                    // the group.
                    radioButton.index = -1;
                    radioButton.contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.gd_radio_button, radioButton, false);
                    radioButton.addView(radioButton.contentView);
                    radioButton.textView = (TextView) radioButton.contentView.findViewById(R.id.gd_radio_text);
                    radioButton.bottomLine = radioButton.contentView.findViewById(R.id.gd_radio_bottom_line);
                    radioButton.setChecked(false);
                    radioButton.setCheckBoxUI(radioButton.contentView);
                    radioButton.checked = false;

                    if (cancellable) {
                        radioButton.setRadioMode_cancellable(radioOrder++);
                    } else {
                        radioButton.setRadioMode(radioOrder++);
                    }
                    // toString drops any styling spans from the text attribute, so only plain text
                    // is shown.
                    radioButton.setText(itemTexts[i].toString());
                    radioButton.setTextColor(textColor);

                    // Because -1 equals Color.WHITE, only non-white line colors are passed to the
                    // button.
                    if (bottomLineColor != -1) {
                        radioButton.setBottomeLineColor(bottomLineColor);
                    }

                    radioButton.setRadioButtonListener(radioButtonListener); //register this group's listener
                    // Each button gets weight 1 with wrap-content width, so the space left along
                    // the layout's orientation is shared equally. Without equalWidth, the button
                    // keeps the params that addView assigns.
                    if (equalWidth) {
                        radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1/*weight*/));
                    }
                    radioButtons.add(radioButton);
                    this.addView(radioButton);
                }

                // Checks the first item without notifying the listener, because initial is false.
                checkItem(0, false);
            }
        }
    }
}
