/*
 * Holds small app-wide helpers: one reads a manifest meta-data value as text, and two click
 * throttles each keep their own last accepted time in a static field.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class AppUtils {
    //动态获取AndroidManifest.xml的渠道名字
    public static String getChannelName(Context ctx, String key) {
        String resultData = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            ApplicationInfo applicationInfo
                    = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            // Any failure, including a missing meta-data bundle, is swallowed, so callers get ""
            // rather than an exception.
            Object object = applicationInfo.metaData.get(key);
            if (object != null) {
                resultData = object.toString();
            }
        } catch (Exception e) {
        }
        Log.v("Marlow","channelName:"+resultData);
        return resultData;
    }
    // 两次点击按钮之间的点击间隔不能少于500毫秒
    private static long lastQuickClickTime;

    public synchronized static boolean isQuickClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastQuickClickTime;
        // Only an accepted click moves lastQuickClickTime. With an accepted click at 1000 ms, a
        // tap at 1300 returns true, and a tap at 1600 returns false and becomes the new reference.
        if (timeD < 500) {
            return true;
        }
        lastQuickClickTime = time;
        return false;
    }
    // 两次点击按钮之间的点击间隔不能少于2秒
    private static long lastSlowClickTime;

    public synchronized static boolean isSlowClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastSlowClickTime;
        // Same rule with a 2000 ms window; HttpUtil also calls this on a 401 code, which moves
        // this same timestamp.
        if (timeD < 2000) {
            return true;
        }
        lastSlowClickTime = time;
        return false;
    }
}
