/*
 * Exposes the generated attribute arrays under shorter names. The indexes in the notes are
 * positions in these arrays, because a TypedArray obtained with them is read by index.
 */
package res;

import com.obdelix.app.R;

/** The attribute arrays of the app's own widgets, under the names the widgets read them by. */
public final class Styleable {
    /** GDSetting: 0 gdCheck, 1 gdReserved, 2 gdSelect, 3 gdSubText, 4 gdTitle, 5 gdBadge */
    public static final int[] GDSetting = R.styleable.GDSetting;

    /** GDRadioGroup: 0 gdBottomLineColor, 1 gdCancellable, 2 gdEqualWidth, 3 gdGroupReserved, 4 gdTextArray, 5 gdTextColor */
    public static final int[] GDRadioGroup = R.styleable.GDRadioGroup;

    private Styleable() {
    }
}
