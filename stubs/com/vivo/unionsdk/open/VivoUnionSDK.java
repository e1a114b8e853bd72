// Stand-in for the vivo union SDK (sign-in and payment, not served): it keeps what it was given.
package com.vivo.unionsdk.open;

import android.content.Context;

public class VivoUnionSDK {
    public static Context context;
    public static String appId;
    public static boolean debug;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.context = context;
        VivoUnionSDK.appId = appId;
        VivoUnionSDK.debug = debug;
    }
}
