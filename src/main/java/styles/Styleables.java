/*
 * Exposes the generated RadioGridGroup attribute array. The noted indexes are positions in it,
 * matching how a TypedArray obtained with it is read.
 */
package styles;

import com.obdelix.app.R;

/** The attribute arrays of the app's own widgets, under the names the widgets read them by. */
public final class Styleables {
    /**
     * RadioGridGroup: 0 cellBackground, 1 cellHeight, 2 cellTextColor, 3 cellTextSize, 4 cellWidth,
     * 5 buttonLabels
     */
    public static final int[] radioGridGroup = R.styleable.radioGridGroup;

    private Styleables() {
    }
}
