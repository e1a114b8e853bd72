package fun.brariza.sdk.ad;

/**
 * These ids are placeholders: each game replaces them with the ids that vivo gives it.
 */
public class AdConstants {
    /**
     * A test checks that the media, app and splash ids reach the SDKs. The splash id also serves
     * as the hot splash id.
     */
    public static final String VIVO_MEDIA_ID = "your-media-id";
    public static final String VIVO_APP_ID = "your-app-id";
    public static final String VIVO_SPLASH_POS_ID = "your-splash-pos-id";
    public static final String VIVO_REWARDED_POS_ID = "your-rewarded-pos-id";
    public static final String VIVO_BANNER_POS_ID = "your-banner-pos-id";
    public static final String VIVO_INSERT_POS_ID = "your-insert-pos-id";
    public static final String VIVO_NATIVE_INSERT_POS_ID = "your-native-insert-pos-id";

    /**
     * The banner's refresh interval in seconds.
     */
    public static final int VIVO_BANNER_AD_TIME = 30;
}
