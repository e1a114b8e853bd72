// Stand-in for the Cocos engine's script bridge (not served): it logs each script and keeps it.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Only logs and keeps the script, unlike Cocos, whose bridge evaluates it in the engine.
     */
    public static void evalString(String js) {
        Log.d("Cocos2dx", js);
        scripts.add(js);
    }
}
