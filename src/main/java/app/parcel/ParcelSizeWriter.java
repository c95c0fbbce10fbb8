/*
 * Writes parcel entries, each framed by a size header and a field id, and scans that framing to
 * find a key. startEntry closes the previous entry through finishEntry, then writes placeholders
 * that finishEntry later back-patches once the entry's data is written. seekKey steps from
 * readOffset by the stored sizes until the key matches or a larger key is passed. Sub-writers
 * start at the current parcel position and share the parent's method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public class ParcelSizeWriter extends ParcelWriterBase {
    public final Parcel parcel;
    public final int size;
    public final int startOffset;
    public final String prefix;
    /**
     * Maps each field id to the parcel position of its size header; a repeated id overwrites the
     * earlier position.
     */
    public final SparseIntArray positions = new SparseIntArray();
    public int markerIndex = -1;
    public int readOffset = 0;
    /**
     * Key of the entry seekKey read last; -1 until the first header is read.
     */
    public int currentKey = -1;

    public ParcelSizeWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    @Override
    public void finishEntry() {
        int fieldId = this.markerIndex;
        if (fieldId >= 0) {
            int start = this.positions.get(fieldId);
            int dataPosition = this.parcel.dataPosition();
            // Go back and write the size of the entry in front of it
            this.parcel.setDataPosition(start);
            // The stored size includes the two 4-byte header ints, so an entry started at 100
            // whose data ends at 120 gets size 20.
            this.parcel.writeInt(dataPosition - start);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public ParcelWriterBase createSubWriter() {
        Parcel parcel = this.parcel;
        // The sub-writer's scan limit is this writer's size until readOffset has moved, and
        // readOffset after that; its prefix gains two spaces per nesting level.
        return new ParcelSizeWriter(parcel, parcel.dataPosition(), this.readOffset == this.startOffset ? this.size : this.readOffset, this.prefix + "  ", this.readMethodCache, this.writeMethodCache, this.classCache);
    }

    @Override
    public void startEntry(int fieldId) {
        // Closing the open entry first means callers need not call finishEntry between consecutive
        // entries.
        finishEntry();
        this.markerIndex = fieldId;
        this.positions.put(fieldId, this.parcel.dataPosition());
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    public ParcelSizeWriter(Parcel parcel, int startOffset, int size, String prefix, ArrayMap<String, Method> readMethodCache, ArrayMap<String, Method> writeMethodCache, ArrayMap<String, Class> classCache) {
        super(readMethodCache, writeMethodCache, classCache);
        this.parcel = parcel;
        this.startOffset = startOffset;
        this.size = size;
        this.readOffset = startOffset;
        this.prefix = prefix;
    }

    @Override
    public boolean seekKey(int fieldId) {
        while (true) {
            int offset = this.readOffset;
            // size is compared as an absolute parcel position, like readOffset, not as a length
            // from startOffset.
            if (offset >= this.size) {
                return this.currentKey == fieldId;
            } else if (this.currentKey == fieldId) {
                return true;
            } else {
                // Keys are compared as strings
                if (String.valueOf(this.currentKey).compareTo(String.valueOf(fieldId)) > 0) {
                    return false;
                }
                this.parcel.setDataPosition(this.readOffset);
                int readInt = this.parcel.readInt();
                this.currentKey = this.parcel.readInt();
                // Jumping by the stored size skips the entry's body, so the next loop iteration
                // reads the following header.
                this.readOffset += readInt;
            }
        }
    }
}
