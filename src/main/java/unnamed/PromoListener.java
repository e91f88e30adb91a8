/*
 * Content listener that passes downloaded entries through unchanged. When a download finishes, it
 * shows a promotion notification, but only if the application is an AppLibraryApp that allows
 * promotion notifications and its helper loads a promotion that is active now. The listener holds
 * no state, so it parcels as nothing and a fresh instance is built when it is read back.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.mobile.bizo.common.AppLibraryApp;
import com.mobile.bizo.common.ConfigDataManager;
import com.mobile.bizo.notifications.NotificationHelper;
import com.mobile.bizo.promotion.PromotionContentHelper;
import com.mobile.bizo.promotion.PromotionData;

import java.util.List;
import java.util.Map;

/**
 * Told about downloaded promotions (AppTracker.buildProPromoConfig): keeps every entry, and when
 * the app may show promotion notifications, shows the running promotion.
 */
public final class PromoListener implements com.mobile.bizo.content.ContentDataListener {
    protected static final int NOTIFICATION_ID = 1384;

    public PromoListener() {
    }

    @Override
    public List<Map<String, String>> filterData(Context context, ConfigDataManager dataManager, List<Map<String, String>> data) {
        // No filtering is done: the list comes back as the same object it was given.
        return data;
    }

    @Override
    public void onDataReceived(Context context, ConfigDataManager dataManager, List<Map<String, String>> data) {
    }

    @Override
    public void onDownloadFinished(Context context, ConfigDataManager dataManager) {
        Context app = context.getApplicationContext();
        if (!(app instanceof AppLibraryApp) || !((AppLibraryApp) app).canShowPromotionNotification()) {
            return;
        }
        PromotionContentHelper helper = ((AppLibraryApp) app).getPromotionContentHelper();
        // A missing helper and a missing stored promotion both mean that no notification is shown.
        PromotionData promotion = helper != null ? helper.loadPromotion(app) : null;
        if (promotion != null && promotion.isActive(System.currentTimeMillis())) {
            NotificationHelper.showNotification(app, NOTIFICATION_ID, promotion.getLocalizedTitle(), promotion.getLocalizedText(), (String) null);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * There is nothing to write because the listener has no fields, and createFromParcel likewise
     * reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<PromoListener> CREATOR = new Parcelable.Creator<PromoListener>() {
        @Override
        public PromoListener createFromParcel(Parcel in) {
            return new PromoListener();
        }

        @Override
        public PromoListener[] newArray(int size) {
            return new PromoListener[size];
        }
    };
}
