/*
 * Holds only the window callback wrapper that a menu-click listener sends the chosen item to.
 */
package appbar;

import androidx.appcompat.view.WindowCallbackWrapper;

/**
 * What a toolbar action bar's menu-click listener reads: the window callback that gets the
 * selected item (androidx.appcompat's ToolbarActionBar is package-private).
 */
public final class ToolbarController {
    /**
     * This is set once in the constructor and never changes afterwards.
     */
    public final WindowCallbackWrapper callbackWrapper;

    public ToolbarController(WindowCallbackWrapper callbackWrapper) {
        this.callbackWrapper = callbackWrapper;
    }
}
