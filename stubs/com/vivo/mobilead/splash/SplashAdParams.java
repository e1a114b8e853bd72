// Stand-in for the vivo ad SDK (not served): a request's parameters, its position id.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    public final String posId;

    private SplashAdParams(String posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final String posId;

        public Builder(String posId) {
            this.posId = posId;
        }

        public SplashAdParams build() {
            return new SplashAdParams(posId);
        }
    }
}
