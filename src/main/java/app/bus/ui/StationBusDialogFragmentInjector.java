/*
 * Declares no members, so it serves only as a type to implement or cast to.
 */
package app.bus.ui;

public interface StationBusDialogFragmentInjector {
}
