/*
 * Static wrappers around SdkExtensions.getExtensionVersion for two fixed extension identifiers;
 * SdkExtensions requires API level 30 or later.
 */
package app.bus.ui;

import android.os.ext.SdkExtensions;

public abstract class SdkVersion {
    public static int getExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static int getMainlineExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
