/*
 * A checkable item whose look follows its checked flag. setChecked makes the text bold and shows
 * the underline, setCheckBoxUI turns a view into the tap target that reports this item to the
 * listener, and mode and index describe its place in its group.
 */
package button;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.RadioButtonListener;

/**
 * One item of a GDRadioGroup: a text with a line under it that shows while the item is checked.
 * The group fills contentView, textView and bottomLine from layout gd_radio_button.
 */
public class GDRadioButton extends LinearLayout {
    /**
     * Mode values stored by setRadioMode (0) and setRadioMode_cancellable (1).
     */
    public static final int MODE_RADIO = 0;
    public static final int MODE_CANCELLABLE = 1;

    public boolean checked;
    public int mode;
    public int index;
    public View contentView;
    public TextView textView;
    public View bottomLine;
    private RadioButtonListener radioButtonListener;

    public GDRadioButton(Context context) {
        super(context);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The null checks let setChecked run before the group assigns the views; in that case only
        // the stored flag changes.
        if (textView != null) {
            textView.setTypeface(null, checked ? Typeface.BOLD : Typeface.NORMAL);
        }
        if (bottomLine != null) {
            // INVISIBLE rather than GONE keeps the line's space, so checking an item does not
            // shift the layout.
            bottomLine.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** Makes the content view the tappable face of this item, showing the current state. */
    public void setCheckBoxUI(View contentView) {
        contentView.setOnClickListener(view -> {
            if (radioButtonListener != null) {
                radioButtonListener.onClick(this);
            }
        });
        // Reapplies the current flag so the views match it once they are wired.
        setChecked(checked);
    }

    public void setRadioMode(int index) {
        this.mode = MODE_RADIO;
        this.index = index;
    }

    public void setRadioMode_cancellable(int index) {
        this.mode = MODE_CANCELLABLE;
        this.index = index;
    }

    public void setRadioButtonListener(RadioButtonListener radioButtonListener) {
        this.radioButtonListener = radioButtonListener;
    }

    /**
     * textView must be set before this is called, and bottomLine before setBottomeLineColor;
     * unlike setChecked, these methods have no null check.
     */
    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setBottomeLineColor(int color) {
        bottomLine.setBackgroundColor(color);
    }
}
