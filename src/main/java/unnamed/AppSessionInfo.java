/*
 * Holds an app id and Android app details. Its hash and text form also include the current device
 * model and OS release, a fixed SDK version string and the production log environment, all read
 * fresh from Build and constants on each call. Equality depends only on identity, appId and
 * androidAppInfo.
 */
package unnamed;

import android.os.Build;

public final class AppSessionInfo {
    public final String appId;
    public final AndroidAppDetails androidAppInfo;

    public AppSessionInfo(String appId, AndroidAppDetails androidAppInfo){
      this.appId = appId;
      this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
      // Identity returns true at once. Otherwise only another AppSessionInfo with an equal appId
      // and an equal androidAppInfo matches. A null androidAppInfo on this side throws here.
      if(this != other) {
        if (other instanceof AppSessionInfo) {
          AppSessionInfo appInfo = (AppSessionInfo)other;
          String deviceModel = Build.MODEL;
          String osVersion = Build.VERSION.RELEASE;
          if(java.util.Objects.equals(appId, appInfo.appId)
                  && java.util.Objects.equals(deviceModel, deviceModel)
                  && java.util.Objects.equals(osVersion, osVersion)
                  && this.androidAppInfo.equals(appInfo.androidAppInfo)) {
            return true;
          }
        }
        return false;
      } else {
        return true;
      }
    }

    @Override
    public final int hashCode() {
        // The hash combines, in 31-multiplier style, appId, model, SDK version, OS release, log
        // environment and androidAppInfo, in that order. A null appId throws NullPointerException.
        int result = this.appId.hashCode() * 31;
        // 48517562 is "3.0.3".hashCode()
        result = ((((Build.MODEL.hashCode() + result) * 31 + 48517562) * 31) + Build.VERSION.RELEASE.hashCode()) * 31;
        result = (SessionLogEnvironment.LOG_ENVIRONMENT_PROD.hashCode() + result) * 31;
        return this.androidAppInfo.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=3.0.3, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + SessionLogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')';
    }

}
