// Stand-in for the vivo ad SDK (not served): its manager, which keeps what it was given.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.content.Context;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();
    public Context context;
    public String mediaId;
    public String hotSplashPosId;
    public int hotSplashOrientation;

    public static VivoAdManager getInstance() {
        return instance;
    }

    public void init(Context context, String mediaId) {
        this.context = context;
        this.mediaId = mediaId;
    }

    public void enableHotSplash(Application application, String posId, int orientation) {
        hotSplashPosId = posId;
        hotSplashOrientation = orientation;
    }
}
