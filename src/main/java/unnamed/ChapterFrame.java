/*
 * Holds one ID3 CHAP frame: a chapter id, start and end times, start and end byte offsets, and an
 * array of nested frames. It can be rebuilt from a Parcel or from plain values. writeToParcel
 * writes the fields in exactly the order the Parcel constructor reads them, so the two must change
 * together. Equality compares every field, and compares the nested frames element by element.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {
    public static final Parcelable.Creator<ChapterFrame> CREATOR = new ParcelableCreator(9);

    public final String chapterId;

    public final int startTime;

    public final int endTime;

    public final long startOffset;

    public final long endOffset;

    public final Id3Frame[] subFrames;

    /**
     * Reads the fields in the order writeToParcel writes them. The array length comes first, then
     * each nested frame is read back with the Id3Frame class loader.
     */
    public ChapterFrame(Parcel parcel) {
        super("CHAP");
        String readString = parcel.readString();
        int i = Util.sdkInt;
        this.chapterId = readString;
        this.startTime = parcel.readInt();
        this.endTime = parcel.readInt();
        this.startOffset = parcel.readLong();
        this.endOffset = parcel.readLong();
        int readInt = parcel.readInt();
        this.subFrames = new Id3Frame[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.subFrames[i2] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ChapterFrame.class == obj.getClass()) {
            ChapterFrame chapterFrame = (ChapterFrame) obj;
            if (this.startTime == chapterFrame.startTime && this.endTime == chapterFrame.endTime && this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && Util.areEqual(this.chapterId, chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Nested frames are left out of the hash, which still agrees with equals because equal
        // frames share every other field. Offsets are cast to int, so only their low 32 bits
        // count. Example: times 0 and 1000, offsets 0 and a null id give (527*31+1000)*31*31*31 =
        // 516486567.
        int i = (((((((527 + this.startTime) * 31) + this.endTime) * 31) + ((int) this.startOffset)) * 31) + ((int) this.endOffset));
        String str = this.chapterId;
        return (i * 31) + (str != null ? str.hashCode() : 0);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.chapterId);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.endTime);
        parcel.writeLong(this.startOffset);
        parcel.writeLong(this.endOffset);
        Id3Frame[] namedValueArr = this.subFrames;
        // The length goes first so the reader knows how many nested frames follow.
        parcel.writeInt(namedValueArr.length);
        for (Id3Frame namedValue : namedValueArr) {
            parcel.writeParcelable(namedValue, 0);
        }
    }

    public ChapterFrame(String str, int i, int i2, long j, long j2, Id3Frame[] namedValueArr) {
        super("CHAP");
        this.chapterId = str;
        this.startTime = i;
        this.endTime = i2;
        this.startOffset = j;
        this.endOffset = j2;
        this.subFrames = namedValueArr;
    }
}
