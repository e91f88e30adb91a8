/*
 * Holds an ID3 COMM frame's language, description and text, and writes them to an Android Parcel
 * and reads them back in that same order. Equality compares all three strings and accepts nulls.
 * toString leaves out the text.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.Id3Frame;

public final class CommentFrame extends Id3Frame {
    public static final Parcelable.Creator<CommentFrame> CREATOR = new ParcelableCreator(11);
    public final String description;
    public final String language;
    public final String text;

    /**
     * Reads the fields in the same order that writeToParcel writes them: language, description,
     * then text. Changing the order in only one of the two places would put values into the wrong
     * fields.
     */
    public CommentFrame(Parcel parcel) {
        super("COMM");
        String readString = parcel.readString();
        int i = Util.sdkInt;
        this.language = readString;
        this.description = parcel.readString();
        this.text = parcel.readString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && CommentFrame.class == obj.getClass()) {
            CommentFrame commentFrame = (CommentFrame) obj;
            if (Util.areEqual(this.description, commentFrame.description) && Util.areEqual(this.language, commentFrame.language) && Util.areEqual(this.text, commentFrame.text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.language;
        // Uses a 31-multiplier hash with a seed of 17 (17 × 31 = 527), and a null string counts as
        // 0. With all three fields null, the result is 527 × 31 = 16337, then 16337 × 31 = 506447.
        int hashCode = ((str != null ? str.hashCode() : 0) + 527) * 31;
        String str2 = this.description;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.text;
        return hashCode2 + (str3 != null ? str3.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // id comes from the Id3Frame superclass, and both constructors set it to "COMM". The text
        // field is not printed.
        return this.id + ": language=" + this.language + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.language);
        parcel.writeString(this.description);
        parcel.writeString(this.text);
    }

    /**
     * The arguments are, in order, language, description and text.
     */
    public CommentFrame(String str, String str2, String str3) {
        super("COMM");
        this.language = str;
        this.description = str2;
        this.text = str3;
    }
}
