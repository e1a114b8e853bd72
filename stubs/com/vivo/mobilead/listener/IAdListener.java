// Stand-in for the vivo ad SDK (not served): the banner's and interstitial's callbacks.
package com.vivo.mobilead.listener;

import com.vivo.mobilead.model.VivoAdError;

public interface IAdListener {
    void onAdShow();

    void onAdFailed(VivoAdError e);

    void onAdReady();

    void onAdClick();

    void onAdClosed();
}
