/*
 * Two public mutable fields, null until assigned, that group what a popup callback needs from a
 * presenter.
 */
package widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * What ActionMenuPresenter's popup callback reads from its presenter: the presenter's callback and
 * its root menu (BaseMenuPresenter keeps the menu protected).
 */
public final class OverflowPresenter {
    public MenuPresenter.Callback callback;
    public MenuBuilder menu;
}
