/*
 * Holds one picture embedded in media metadata: picture type, MIME type, description, width,
 * height, color depth, color count and raw bytes. An instance comes either from parse, which reads
 * a length-prefixed binary layout from a ByteReader, or from a Parcel through the creator. The
 * Parcel constructor and writeToParcel must use the same field order. Equality and hashing cover
 * every field, including the bytes' content. writeTo passes only the bytes and picture type on to
 * a sink.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class PictureFrame implements MetadataEntry {
    public static final Parcelable.Creator<PictureFrame> CREATOR = new PictureFrameCreator();
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] pictureData;

    public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either side alone
     * would assign values to the wrong fields.
     */
    public PictureFrame(Parcel parcel) {
        this.pictureType = parcel.readInt();
        this.mimeType = parcel.readString();
        this.description = parcel.readString();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.colorDepth = parcel.readInt();
        this.colorCount = parcel.readInt();
        this.pictureData = parcel.createByteArray();
    }

    /**
     * Reads a picture-type int, then a MIME length and that many MIME bytes, then a description
     * length and its bytes. After those come width, height, color depth and color count, then a
     * data length and that many picture bytes. Each string's length is read just before its text.
     */
    public static PictureFrame parse(ByteReader reader) {
        int pictureType = reader.readInt();
        String mimeType = reader.readString(reader.readInt(), CharsetConstants.MIME_CHARSET);
        String description = reader.readString(reader.readInt(), CharsetConstants.TEXT_CHARSET);
        int width = reader.readInt();
        int height = reader.readInt();
        int colorDepth = reader.readInt();
        int colorCount = reader.readInt();
        int length = reader.readInt();
        // A negative length read from the input makes this allocation throw
        // NegativeArraySizeException.
        byte[] data = new byte[length];
        reader.readBytes(data, 0, length);
        return new PictureFrame(pictureType, mimeType, description, width, height, colorDepth, colorCount, data);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame.class != obj.getClass()) {
            return false;
        }
        PictureFrame pictureFrame = (PictureFrame) obj;
        // The picture bytes are compared by content, so two frames parsed from identical input are
        // equal even though their arrays are distinct objects.
        return this.pictureType == pictureFrame.pictureType && this.mimeType.equals(pictureFrame.mimeType) && this.description.equals(pictureFrame.description) && this.width == pictureFrame.width && this.height == pictureFrame.height && this.colorDepth == pictureFrame.colorDepth && this.colorCount == pictureFrame.colorCount && Arrays.equals(this.pictureData, pictureFrame.pictureData);
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier chain seeded with 17 (17 × 31 = 527). Using a content-based array hash
        // keeps it consistent with equals.
        return (((((((this.pictureType + 527) * 31 + this.mimeType.hashCode()) * 31 + this.description.hashCode()) * 31 + this.width) * 31 + this.height) * 31 + this.colorDepth) * 31 + this.colorCount) * 31
                + Arrays.hashCode(this.pictureData);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.pictureType);
        parcel.writeString(this.mimeType);
        parcel.writeString(this.description);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeInt(this.colorDepth);
        parcel.writeInt(this.colorCount);
        parcel.writeByteArray(this.pictureData);
    }

    @Override
    public final void writeTo(MetadataSink sink) {
        // Only the bytes and picture type reach the sink. The MIME type, description and
        // dimensions are not passed on.
        sink.applyPicture(this.pictureData, this.pictureType);
    }

    @Override
    public final String toString() {
        String str = this.mimeType;
        String str2 = this.description;
        StringBuilder sb = new StringBuilder(str.length() + 24 + str2.length());
        sb.append("Picture: mimeType=");
        sb.append(str);
        sb.append(", description=");
        sb.append(str2);
        return sb.toString();
    }
}
