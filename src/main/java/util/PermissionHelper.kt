/*
 * One shared instance behind a private constructor; openSettings starts the system app-details
 * screen for the calling activity's own package, named by a package: URI.
 */
package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionHelper private constructor() {

    /**
     * Opens this app's page in the system settings, where the user grants or withdraws permissions.
     */
    fun openSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    companion object {
        val instance = PermissionHelper()
    }
}
