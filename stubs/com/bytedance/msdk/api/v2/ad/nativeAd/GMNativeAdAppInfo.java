// Stand-in for the ad SDK's download-app details of a native ad (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

import java.util.Map;

public interface GMNativeAdAppInfo {
    String getAppName();

    String getAuthorName();

    long getPackageSizeBytes();

    String getPermissionsUrl();

    Map<String, String> getPermissionsMap();

    String getPrivacyAgreement();

    String getVersionName();
}
