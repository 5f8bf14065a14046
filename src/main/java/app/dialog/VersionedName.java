/*
 * Pairs a name with a version and writes both into a Parcel in the safe-parcel field format. Two
 * raw version fields exist. versionLong wins unless it is -1, in which case versionInt is used.
 * getVersion resolves this, and equals, hashCode, toString and the parcel write all read the
 * version through it. So objects with different raw fields but the same effective version compare
 * equal and write the same field 3.
 */
package app.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;

public final class VersionedName extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VersionedName> CREATOR = new ParcelCreator(0);

    public final String name;
    public final int versionInt;
    public final long versionLong;

    public VersionedName(int versionInt, long versionLong, String name) {
        this.name = name;
        this.versionInt = versionInt;
        this.versionLong = versionLong;
    }

    /**
     * getVersion returns 1 for objects built here, because versionLong is not -1.
     */
    public VersionedName(String name) {
        this.name = name;
        this.versionLong = 1;
        this.versionInt = -1;
    }

    /**
     * -1 in versionLong marks it as unset. For example, (7, -1, "a") reports 7, while (7, 3, "a")
     * reports 3.
     */
    public final long getVersion() {
        long version = this.versionLong;
        if (version == -1) {
            return versionInt;
        }
        return version;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof VersionedName)) {
            return false;
        }
        VersionedName other;
        other = (VersionedName)object;
        // Names compare null-safely and versions compare by effective value, so (5, -1, "x")
        // equals (0, 5, "x"), since both resolve to 5.
        return (name != null && name.equals(other.name) || name == null && other.name == null) && getVersion() == other.getVersion();
    }

    @Override
    public final int hashCode() {
        // Hashes the same two values that equals compares, so equal objects always get equal
        // hashes.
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
        // The returned start position is what finishObjectHeader needs to patch in the object's
        // total length.
        int posBegin = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null name writes no field 1 at all.
        SafeParcelWriter.writeString(parcel, 1, this.name, false);
        // Field headers carry the field id and its size in bytes
        // Field 2 holds the raw versionInt and field 3 the effective version. The one-argument
        // form writes -1 and 1.
        SafeParcelWriter.writeInt(parcel, 2, versionInt);
        long version = getVersion();
        SafeParcelWriter.writeLong(parcel, 3, version);
        SafeParcelWriter.finishObjectHeader(parcel, posBegin);
    }
}
