package app.install;

/**
 * The bounds record that GridLayout.Alignment.getBounds creates (AppVariants.createDragState).
 * androidx.gridlayout's own GridLayout.Bounds is package-private, so this class stands in for it.
 */
public class Bounds {
}
