package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

/**
 * A name paired with a version. versionLong of -1 means the int version applies.
 */
public final class VersionedName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionedName> CREATOR = new ParcelCreator(0);

    public final String name;
    public final int versionInt;
    public final long versionLong;

    public VersionedName(int i, long j, String str) {
        this.name = str;
        this.versionInt = i;
        this.versionLong = j;
    }

    /**
     * Sets versionLong to 1, so getVersion returns 1 and versionInt is ignored.
     */
    public VersionedName(String str) {
        this.name = str;
        this.versionLong = 1;
        this.versionInt = -1;
    }

    public final long getVersion() {
        long j = this.versionLong;
        // For example, (7, -1, "x") has version 7, while (7, 3, "x") has version 3.
        if (j == -1) {
            return versionInt;
        }
        return j;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof VersionedName)) {
            return false;
        }
        VersionedName vn;
        vn = (VersionedName)object;
        // Compares name and effective version, so (7, -1, "x") equals (0, 7, "x"). hashCode uses
        // the same pair to stay consistent.
        return (name != null && name.equals(vn.name) || name == null && vn.name == null) && getVersion() == vn.getVersion();
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        Objects.ToStringHelper toStringBuilder = Objects.toStringHelper(this);
        toStringBuilder.add("name", name);
        toStringBuilder.add("version", Long.valueOf(getVersion()));
        return toStringBuilder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int posBegin = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        // Field headers carry the field id and its size in bytes
        // Field 2 holds the raw versionInt and field 3 the effective version. The one-argument
        // form writes -1 and 1.
        SafeParcelWriter.writeInt(parcel, 2, versionInt);
        long version = getVersion();
        SafeParcelWriter.writeLong(parcel, 3, version);
        // Closes the header opened at posBegin, so every field must be written between the two
        // calls.
        SafeParcelWriter.finishObjectHeader(parcel, posBegin);
    }
}
