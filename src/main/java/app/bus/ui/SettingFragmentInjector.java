/*
 * Declares no members, so implementing it adds no methods.
 */
package app.bus.ui;

public interface SettingFragmentInjector
{
}
