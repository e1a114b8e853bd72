// Stand-in for the vivo ad SDK (not served): an interstitial request's parameters.
package com.vivo.mobilead.interstitial;

import com.vivo.mobilead.model.BackUrlInfo;

public class InterstitialAdParams {
    public final String posId;
    public final BackUrlInfo backUrlInfo;

    private InterstitialAdParams(String posId, BackUrlInfo backUrlInfo) {
        this.posId = posId;
        this.backUrlInfo = backUrlInfo;
    }

    public static class Builder {
        private final String posId;
        private BackUrlInfo backUrlInfo;

        public Builder(String posId) {
            this.posId = posId;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        public InterstitialAdParams build() {
            return new InterstitialAdParams(posId, backUrlInfo);
        }
    }
}
