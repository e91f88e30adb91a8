/*
 * Fixes the service-specific values for a PurchaseInfo subclass: no delay, the users-content
 * downloading service class, and a tag. It can be built directly or restored from a Parcel through
 * CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.videolibrary.UsersContentDownloadingService;

public final class UsersContentServiceHelper extends PurchaseInfo {
  public static final Parcelable.Creator<UsersContentServiceHelper> CREATOR = new ServiceHelperCreator(5);

  public UsersContentServiceHelper(int appId, AppInitializerFactory appInitializerFactory) {
    super(appId, appInitializerFactory);
  }

  public UsersContentServiceHelper(Parcel parcel) {
    super(parcel);
  }

  @Override
  public final Long getDelay() {
    // Returns null instead of a delay value.
    return null;
  }

  @Override
  public final Class getServiceClass() {
    return UsersContentDownloadingService.class;
  }

  @Override
  public final String getTag() {
    return "UsersContentHelper";
  }
}
