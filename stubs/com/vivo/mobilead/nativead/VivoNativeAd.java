// Stand-in for the vivo ad SDK (not served): a native ad request, served from the responses a
// caller put into inventory; each load hands out all of them, and an empty inventory means no ad.
// Its answer arrives on the main looper.
package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.ArrayList;
import java.util.List;

public class VivoNativeAd {
    public static final List<NativeResponse> inventory = new ArrayList<>();
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final List<NativeResponse> served = new ArrayList<>(inventory);
        inventory.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (served.isEmpty()) {
                    listener.onNoAD(new AdError(40218, "no ad"));
                    return;
                }
                for (NativeResponse response : served) {
                    response.listener = listener;
                }
                listener.onADLoaded(served);
            }
        });
    }
}
