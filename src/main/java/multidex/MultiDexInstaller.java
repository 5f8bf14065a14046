/*
 * Decides once, when the class loads, whether the running VM loads secondary dex files itself, by
 * parsing the java.vm.version property. install hands the context to AndroidX MultiDex.
 */
package multidex;

import android.content.Context;

import androidx.multidex.MultiDex;

import java.io.File;

/**
 * IchApplication's entry to AndroidX MultiDex: whether the VM already loads secondary dex files
 * (VM version 2.1 or later), and the installation otherwise.
 */
public final class MultiDexInstaller {
    public static final boolean vmHasMultidexSupport = isVmMultidexCapable(System.getProperty("java.vm.version"));

    private MultiDexInstaller() {
    }

    private static boolean isVmMultidexCapable(String version) {
        if (version == null) return false;
        // find takes the first major.minor pair anywhere in the text. "2.1.0" gives 2 and 1, so
        // true, while "1.6.0" gives false. A null property, or text with no such pair, also counts
        // as not capable.
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("(\\d+)\\.(\\d+)(\\.\\d+)?").matcher(version);
        if (!matcher.find()) return false;
        int major = Integer.parseInt(matcher.group(1));
        int minor = Integer.parseInt(matcher.group(2));
        return major > 2 || (major == 2 && minor >= 1);
    }

    /** Installs the secondary dex files of the app at sourceApk; MultiDex finds them from the context. */
    public static void install(Context context, File sourceApk, File dataDir) {
        MultiDex.install(context);
    }
}
