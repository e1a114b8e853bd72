// Stand-in for the vivo ad SDK (not served): the splash ad's callbacks.
package com.vivo.mobilead.splash;

import com.vivo.ad.model.AdError;

public interface SplashAdListener {
    void onADPresent();

    void onADDismissed();

    void onNoAD(AdError adError);
}
