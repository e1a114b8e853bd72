package fun.brariza.sdk;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Hands a script to the game engine's script bridge. Each engine is looked up by class name, so an
 * app that holds only one of them just logs for the other.
 */
public class NativeUtils {
    public static void invokeCocosJS(Activity activity, final String js) {
        try {
            // Looked up before runOnGLThread, so an app without Cocos fails here and never queues
            // the Runnable.
            final Method evalString = Class.forName("org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge").getMethod("evalString", String.class);
            // Cocos runs scripts on its GL thread, which its activity hands out.
            activity.getClass().getMethod("runOnGLThread", Runnable.class).invoke(activity, new Runnable() {
                @Override
                public void run() {
                    invokeStatic(evalString, js);
                }
            });
        } catch (Exception e) {
            ZLog.log("Cocos is not in this app: " + e);
        }
    }

    public static void invokeLayaJS(Activity activity, String js) {
        try {
            invokeStatic(Class.forName("layaair.game.browser.ConchJNI").getMethod("RunJS", String.class), js);
        } catch (Exception e) {
            ZLog.log("Laya is not in this app: " + e);
        }
    }

    private static void invokeStatic(Method method, String js) {
        try {
            // A null receiver works because both bridge methods are called as static methods.
            method.invoke(null, js);
        } catch (Exception e) {
            ZLog.log("script failed: " + e);
        }
    }
}
