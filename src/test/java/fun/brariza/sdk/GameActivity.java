package fun.brariza.sdk;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * A Cocos game's activity, starting the module as a game does.
 */
public class GameActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appInit comes first because toasts and the SDK setup use the application.
        NativeAdManager.appInit(getApplication());
        NativeAdManager.init(this);
    }

    /**
     * The banner container (0) or the native container (1) on the overlay that init adds.
     */
    public RelativeLayout adContainer(int index) {
        ViewGroup content = findViewById(android.R.id.content);
        // Assumes the overlay is the content view's first child, with the two containers at these
        // indexes. Otherwise the cast fails.
        return (RelativeLayout) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }
}
