/*
 * Static helpers for screen size in pixels, dp conversion, network state and quick clicks, some
 * reachable under two names that run the same code. The nested Util, reached through the shared
 * util instance, forwards the network check and reads the stored user's nickname from SpHelper.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dornezo.chatting.bean.UserInfo;

public class ScreenUtil {

    public static final Util util = new Util();

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: 3 dp at density
        // 1.5 gives 4.5 + 0.5 = 5 rather than 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No ConnectivityManager and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * Same rule as AppUtils.isQuickClick: true within 500 ms of the last accepted click.
     */
    public static boolean isQuickClick() {
        return AppUtils.isQuickClick();
    }

    public static class Util {

        public boolean isNetworkAvailable(Context context) {
            return ScreenUtil.isNetworkAvailable(context);
        }

        /**
         * The stored user's nickname, or "" when no user is stored.
         */
        public String getUserName(Context context) {
            // Reads the UserInfo stored under sp_user_info, the key HttpManager.getUserInfo writes
            // it to.
            UserInfo userInfo = SpHelper.getInstance(context).getObject("sp_user_info", UserInfo.class);
            return userInfo == null || userInfo.getNickname() == null ? "" : userInfo.getNickname();
        }
    }
}
