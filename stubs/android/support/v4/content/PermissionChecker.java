// Stand-in for Android's support library (not served): only the member this module reads.
package android.support.v4.content;

import android.content.pm.PackageManager;

public class PermissionChecker {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
}
