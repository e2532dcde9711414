/*
 * Checks a caller's package name and version name against the running app's own, reading the
 * version from the PackageManager.
 */
package com.alnotor.addme.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionChecker {
    /**
     * True when the running app is appPackage at version name appVersion.
     */
    public static boolean isCurrentVersion(String appPackage, String appVersion, Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // Both must match exactly, so a different package gives false even when the version
            // strings agree.
            return context.getPackageName().equals(appPackage) && versionName.equals(appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup failure is reported as a plain mismatch.
            return false;
        }
    }
}
