/*
 * createFromParcel walks the fields between the object header and its end position. It keeps the
 * last value seen for each known id and builds the result once the loop reaches the end. newArray
 * only allocates an array for the platform.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a VersionedName back from the safe-parcel layout that VersionedName.writeToParcel writes:
 * field 1 the name, field 2 the int version, field 3 the long version. Unknown fields are skipped.
 */
public final class ParcelCreator implements Parcelable.Creator<VersionedName> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public VersionedName createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data stops.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the values used when a field is absent: a null name, version 0 and long
        // version -1.
        String name = null;
        int versionInt = 0;
        long versionLong = -1;
        // A field id that appears twice is read twice, and the later value wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    versionInt = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    versionLong = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so later fields are still
                    // read correctly.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This checks that the reads stopped at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the two versions first and the name last, unlike the field
        // numbering.
        return new VersionedName(versionInt, versionLong, name);
    }

    @Override
    public VersionedName[] newArray(int size) {
        return new VersionedName[size];
    }
}
