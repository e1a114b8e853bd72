// Stand-in for the Laya engine's script bridge (not served): it logs each script and keeps it.
package layaair.game.browser;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();

    /**
     * Only logs and keeps the script, unlike Laya, whose bridge runs it in the engine.
     */
    public static void RunJS(String js) {
        Log.d("ConchJNI", js);
        scripts.add(js);
    }
}
