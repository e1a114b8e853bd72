// Stand-in for the Cocos engine's activity (not served): it has no GL thread, so a runnable for
// it runs at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /**
     * Runs the runnable at once on the caller's thread, unlike Cocos, which queues it for the GL
     * thread.
     */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
