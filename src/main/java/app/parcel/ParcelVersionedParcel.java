/*
 * Writes and reads versioned objects on an Android Parcel as a run of tagged fields, each a
 * two-int header (the field's total byte size, then its id) followed by its data. On writing,
 * setOutputField leaves a zero size and records where it is, and closeOpenField later seeks back
 * to patch in the real size. On reading, readField hops from header to header by the stored sizes
 * until it meets the requested id, which leaves the parcel at that field's data.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.activity.e_2;
import androidx.versionedparcelable.VersionedParcel;

import collections.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelVersionedParcel extends VersionedParcel {
    public int currentFieldId;
    public int currentPosition;
    public final int endOffset;
    public final Parcel parcel;
    public final String prefix;
    /**
     * Maps each field id to the data position of its header, so that header's size slot can be
     * patched after the data is written.
     */
    public final SparseIntArray positions;
    /**
     * Holds -1 until the first setOutputField; a negative value means there is no size to patch.
     */
    public int openFieldId;
    public final int startOffset;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    /**
     * The stored size counts from the start of the header, so it includes the 8 header bytes: a
     * field opened at 40 whose data ends at 52 gets size 12, and 40 + 12 lands on the next header.
     * Only the most recently opened field is patched, and only when this runs, which
     * setOutputField does for the previous field.
     */
    public void closeOpenField() {
        int i = this.openFieldId;
        if (i >= 0) {
            int i2 = this.positions.get(i);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(i2);
            this.parcel.writeInt(dataPosition - i2);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.currentPosition;
        // The child ends where the next unread field starts; if no field has been read yet, it
        // falls back to the parent's end.
        if (i == this.startOffset) {
            i = this.endOffset;
        }
        int i2 = i;
        String subPrefix = e_2.b(new StringBuilder(), this.prefix, "  ");
        return new ParcelVersionedParcel(parcel, dataPosition, i2, subPrefix, this.a, this.b, this.c);
    }

    @Override
    public final boolean readBoolean() {
        // Any nonzero int reads as true, while writeBoolean writes only 0 or 1.
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int i = parcel.readInt();
        // writeByteArray writes length -1 for null, and any negative length reads back as null.
        if (i < 0) {
            return null;
        }
        byte[] bytes = new byte[i];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean readField(int fieldId) {
        while (this.currentPosition < this.endOffset) {
            int i = this.currentFieldId;
            if (i == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so headers are skipped while the current id
            // sorts at or before the requested one: with fieldId 9, an id of 10 is passed over
            // because "10" sorts before "9". The starting -1 sorts before any non-negative id,
            // since '-' precedes every digit.
            if (String.valueOf(i).compareTo(String.valueOf(fieldId)) <= 0) {
                Parcel parcel = this.parcel;
                parcel.setDataPosition(this.currentPosition);
                int i2 = parcel.readInt();
                this.currentFieldId = parcel.readInt();
                this.currentPosition += i2;
            } else {
                return false;
            }
        }
        // At the end of the range, only a match reached by the last hop counts.
        return this.currentFieldId == fieldId;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Resolves the parcelable's class with this class's class loader.
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int fieldId) {
        closeOpenField();
        this.openFieldId = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Placeholder size, overwritten by closeOpenField once the field's data is in.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeBoolean(boolean val) {
        this.parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] b) {
        Parcel parcel = this.parcel;
        if (b != null) {
            parcel.writeInt(b.length);
            parcel.writeByteArray(b);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int val) {
        this.parcel.writeInt(val);
    }

    @Override
    public final void writeParcelable(Parcelable p) {
        this.parcel.writeParcelable(p, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    public ParcelVersionedParcel(Parcel parcel, int i, int i2, String str, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.positions = new SparseIntArray();
        // -1 in both ids marks no field open for writing and none read yet.
        this.openFieldId = -1;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.startOffset = i;
        this.endOffset = i2;
        this.currentPosition = i;
        this.prefix = str;
    }
}
