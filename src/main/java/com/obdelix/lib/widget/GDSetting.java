/*
 * A compound settings row. The constructor inflates a fixed layout into this LinearLayout, looks
 * up its title, sub text, select text, arrow, badge and switch views, and reads styled attributes
 * for the texts and for which optional parts to show. After that, the setters change the texts and
 * switch state at runtime. The select text can show one entry of a string array: setArray loads
 * the array, then setArraySelectText picks an entry by index, and until setArray has run that call
 * does nothing.
 */
package com.obdelix.lib.widget;

import com.obdelix.app.R;
import res.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class GDSetting extends LinearLayout {
    public final View rootView;
    public final TextView titleText;
    public final TextView subText;
    public final TextView selectText;
    public final ImageView arrowIcon;
    public final ImageView badgeIcon;
    public final SwitchCompat checkSwitch;
    public String[] selectItems;

    public GDSetting(Context context, AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, the inflated views become children of this view and
        // inflate returns this view itself, so rootView is the same object as this.
        rootView = inflater.inflate(R.layout.gd_setting, this, true);

        titleText = rootView.findViewById(R.id.gd_setting_title);
        subText = rootView.findViewById(R.id.gd_setting_sub);
        selectText = rootView.findViewById(R.id.gd_setting_select);
        arrowIcon = rootView.findViewById(R.id.gd_setting_arrow);
        badgeIcon = rootView.findViewById(R.id.gd_setting_badge);
        checkSwitch = rootView.findViewById(R.id.gd_setting_switch);

        // The TypedArray is read once here and must be recycled after the last read, which happens
        // at the end of the constructor.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.GDSetting);

        final String titleStr = typedArray.getString(R.styleable.GDSetting_gdTitle);
        if (titleStr != null) {
            titleText.setText(titleStr);
        }
        final String subTextStr = typedArray.getString(R.styleable.GDSetting_gdSubText);
        if (subTextStr != null) {
            subText.setText(subTextStr);
        }

        // These flags can only make parts visible. When a flag is false or missing, the part keeps
        // whatever visibility the layout gives it. gdSelect turns on both the select text and its
        // arrow together.
        if (typedArray.getBoolean(R.styleable.GDSetting_gdSelect, false)) {
            selectText.setVisibility(VISIBLE);
            arrowIcon.setVisibility(VISIBLE);
        }
        if (typedArray.getBoolean(R.styleable.GDSetting_gdCheck, false)) {
            checkSwitch.setVisibility(VISIBLE);
        }
        if (typedArray.getBoolean(R.styleable.GDSetting_gdBadge, false)) {
            badgeIcon.setVisibility(VISIBLE);
        }

        typedArray.recycle();
    }

    /**
     * Reports the switch's current state, whether or not the switch was made visible.
     */
    public boolean getIsChecked() {
        return checkSwitch.isChecked();
    }

    /**
     * res must be a string-array resource id. Each call replaces the whole item list, and the text
     * that is already shown is not updated.
     */
    public void setArray(final int res) {
        selectItems = getResources().getStringArray(res);
    }

    /**
     * idx must lie between 0 and the length of the loaded array minus one. For example, with a
     * three-item array, 2 shows the last item.
     */
    public void setArraySelectText(final int idx) {
        if (selectText != null && selectItems != null) {
            selectText.setText(selectItems[idx]);
        }
    }

    /**
     * CompoundButton calls this listener on every state change, including changes made from code
     * through setChecked.
     */
    public void setCheckListener(final CompoundButton.OnCheckedChangeListener listener) {
        if (checkSwitch != null) {
            checkSwitch.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * A click listener fires only when the switch is tapped, not when setChecked is called, so it
     * separates user actions from changes made in code.
     */
    public void setCheckOnClickListener(final OnClickListener listener) {
        checkSwitch.setOnClickListener(listener);
    }

    public void setChecked(final boolean checked) {
        checkSwitch.setChecked(checked);
    }

    public void setSelectText(final String text) {
        if (selectText != null) {
            selectText.setText(text);
        }
    }

    public void setSubText(final String text) {
        if(subText != null){
            subText.setText(text);
        }
    }

    public void setTitleText(final String text) {
        if(titleText != null){
            titleText.setText(text);
        }
    }
}
