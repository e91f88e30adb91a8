/*
 * A single Parcelable.Creator that serves 29 parcelable types plus a fallback, chosen by the type
 * index given at construction. createFromParcel and newArray share one index mapping, from 0 for
 * ActivityResult to 28 for PendingIntentInfo, with UnknownInfo for any other value, so one
 * instance builds objects and arrays of one class only. Most cases pass the Parcel to the class's
 * own constructor. The rest read their fields here, and that read order must match the order the
 * writer used.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

public final class ParcelableCreator
        implements Parcelable.Creator {

    public final int type;

    public ParcelableCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0:
                Parcel parcel1 = parcel;
                // getClass is here only to throw NullPointerException at once if the parcel is
                // null.
                parcel1.getClass();
                // Reads the result code, then an int flag: a nonzero flag means an Intent follows
                // and is read with Intent.CREATOR, while zero means there is none. For example,
                // the ints 7 then 0 give ActivityResult(7, null).
                int i = parcel.readInt();
                return new ActivityResult(i,
                        parcel.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(parcel1) : null);
            case 1:
                return new DeviceInfo(parcel);
            case 2:
                return new EventInfo(parcel);
            case 3:
                // The SavedCheckState constructor reads its own part of the parcel first. The
                // checked byte comes right after it, and any nonzero value means true.
                SavedCheckState state = new SavedCheckState(parcel);
                state.checked = parcel.readByte() != 0;
                return state;
            case 4:
                // The string is read before the int, even though the constructor takes the int
                // first. getClass throws NullPointerException if the string is null.
                String readString = parcel.readString();
                readString.getClass();
                return new TagItem(parcel.readInt(), readString);
            case 5:
                return new ParcelableItem(parcel);
            case 6:
                return new ParcelableLists(parcel);
            case 7:
                // Fields are filled in a fixed order that must match the writer: plain ints, one
                // string, serialized Integer objects, a serialized Boolean for m and a serialized
                // Locale last. The casts throw ClassCastException if a serialized value has
                // another type.
                SettingsData settingsData = new SettingsData(0);
                settingsData.e = 255;
                settingsData.f = -2;
                settingsData.g = -2;
                settingsData.m = true;
                settingsData.b = parcel.readInt();
                settingsData.c = (Integer) parcel.readSerializable();
                settingsData.d = (Integer) parcel.readSerializable();
                settingsData.e = parcel.readInt();
                settingsData.f = parcel.readInt();
                settingsData.g = parcel.readInt();
                settingsData.i = parcel.readString();
                settingsData.j = parcel.readInt();
                settingsData.l = (Integer) parcel.readSerializable();
                settingsData.n = (Integer) parcel.readSerializable();
                settingsData.o = (Integer) parcel.readSerializable();
                settingsData.p = (Integer) parcel.readSerializable();
                settingsData.q = (Integer) parcel.readSerializable();
                settingsData.r = (Integer) parcel.readSerializable();
                settingsData.s = (Integer) parcel.readSerializable();
                settingsData.m = (Boolean) parcel.readSerializable();
                settingsData.h = (Locale) parcel.readSerializable();
                return settingsData;
            case 8:
                return new ImageInfo(parcel);
            case 9:
                return new ChapterFrame(parcel);
            case 10:
                return new AccountInfo(parcel);
            case 11:
                return new CommentFrame(parcel);
            case 12:
                return new ContentDownloadScheduler(parcel);
            case 13:
                return new QualityInfo(parcel);
            case 14:
                return new SubtitleInfo(parcel);
            case 15:
                // Reads a tagged field-by-field format. The loop treats the value from readHeader
                // as the parcel position where this object ends, and reads fields until it reaches
                // that position.
                int validateObjectHeader = CoroutineLauncher.readHeader(parcel);
                Uri uri = null;
                long timestamp = 0;
                String subtitle = null;
                Bundle bundle = null;
                int count = 0;
                String title = null;
                while (true) {
                    if (parcel.dataPosition() >= validateObjectHeader) {
                        // Once the end is reached, checkEnd is given the end position and the
                        // parcel, and then AdSessionState is built from whatever fields were
                        // found.
                        CoroutineLauncher.checkEnd(validateObjectHeader, parcel);
                        AdSessionState adSessionState = new AdSessionState();
                        adSessionState.title = title;
                        adSessionState.subtitle = subtitle;
                        adSessionState.count = count;
                        adSessionState.timestamp = timestamp;
                        adSessionState.extras = bundle;
                        adSessionState.imageUri = uri;
                        return adSessionState;
                    }
                    int readInt = parcel.readInt();
                    // The field id is the tag's low 16 bits, taken by the char cast. For example,
                    // a tag of 0x00080004 gives id 4, so its value is read as the timestamp. Ids
                    // other than 1 to 6 go to skipUnknownField, and fields missing from the parcel
                    // keep their defaults of null or 0.
                    switch ((char) readInt) {
                        case 1:
                            title = CoroutineLauncher.readString(readInt, parcel);
                            break;
                        case 2:
                            subtitle = CoroutineLauncher.readString(readInt, parcel);
                            break;
                        case 3:
                            count = CoroutineLauncher.readInt(readInt, parcel);
                            break;
                        case 4:
                            timestamp = CoroutineLauncher.readLong(readInt, parcel);
                            break;
                        case 5:
                            bundle = CoroutineLauncher.readBundle(readInt, parcel);
                            break;
                        case 6:
                            uri = (Uri) CoroutineLauncher.readParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        default:
                            CoroutineLauncher.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
            case 16:
                return new TagRecord(parcel);
            case 17:
                return new EmptyInfo();
            case 18:
                return new PurchaseInfo(parcel);
            case 19:
                return new TimerState(parcel);
            case 20:
                ChannelInfo channelInfo = new ChannelInfo();
                channelInfo.who = parcel.readString();
                channelInfo.requestCode = parcel.readInt();
                return channelInfo;
            case 21:
                // f, g and h are preset first. Then the fields are read in writer order: two
                // string lists, a ParcelableItem array, an int, a string, a string list, and typed
                // lists built with the ParcelableLists and ChannelInfo creators.
                PlaylistInfo playlistInfo = new PlaylistInfo();
                playlistInfo.f = null;
                playlistInfo.g = new ArrayList<>();
                playlistInfo.h = new ArrayList<>();
                playlistInfo.b = parcel.createStringArrayList();
                playlistInfo.c = parcel.createStringArrayList();
                playlistInfo.d = (ParcelableItem[]) parcel.createTypedArray(ParcelableItem.CREATOR);
                playlistInfo.e = parcel.readInt();
                playlistInfo.f = parcel.readString();
                playlistInfo.g = parcel.createStringArrayList();
                playlistInfo.h = parcel.createTypedArrayList(ParcelableLists.CREATOR);
                playlistInfo.i = parcel.createTypedArrayList(ChannelInfo.CREATOR);
                return playlistInfo;
            case 22:
                return new FeedInfo(parcel);
            case 23:
                return new CategoryInfo(parcel);
            case 24:
                return new ReviewInfo(parcel);
            case 25:
                return new RatingInfo(parcel);
            case 26:
                return new BannerInfo(parcel);
            case 27:
                return new LinkInfo(parcel);
            case 28:
                // The IntentSender is required, since getClass on it throws NullPointerException
                // when it is null, while the Intent may be null. Each one is read with its own
                // class's class loader, and two ints follow in constructor order.
                parcel.getClass();
                Parcelable readParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                readParcelable.getClass();
                return new PendingIntentInfo((IntentSender) readParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            default:
                return new UnknownInfo(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new ActivityResult[i];
            case 1:
                return new DeviceInfo[i];
            case 2:
                return new EventInfo[i];
            case 3:
                return new SavedCheckState[i];
            case 4:
                return new TagItem[i];
            case 5:
                return new ParcelableItem[i];
            case 6:
                return new ParcelableLists[i];
            case 7:
                return new SettingsData[i];
            case 8:
                return new ImageInfo[i];
            case 9:
                return new ChapterFrame[i];
            case 10:
                return new AccountInfo[i];
            case 11:
                return new CommentFrame[i];
            case 12:
                return new ContentDownloadScheduler[i];
            case 13:
                return new QualityInfo[i];
            case 14:
                return new SubtitleInfo[i];
            case 15:
                return new AdSessionState[i];
            case 16:
                return new TagRecord[i];
            case 17:
                return new EmptyInfo[i];
            case 18:
                return new PurchaseInfo[i];
            case 19:
                return new TimerState[i];
            case 20:
                return new ChannelInfo[i];
            case 21:
                return new PlaylistInfo[i];
            case 22:
                return new FeedInfo[i];
            case 23:
                return new CategoryInfo[i];
            case 24:
                return new ReviewInfo[i];
            case 25:
                return new RatingInfo[i];
            case 26:
                return new BannerInfo[i];
            case 27:
                return new LinkInfo[i];
            case 28:
                return new PendingIntentInfo[i];
            default:
                return new UnknownInfo[i];
        }
    }
}
