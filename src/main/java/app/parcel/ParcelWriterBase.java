/*
 * Abstract writer holding three string-keyed maps, for read methods, write methods and classes.
 * Subclasses supply the entry framing through startEntry, finishEntry and seekKey, and nested
 * writers through createSubWriter.
 */
package app.parcel;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/**
 * Base of the parcel writers: holds the method and class caches that a writer shares with the
 * sub-writers it creates.
 */
public abstract class ParcelWriterBase {
    public final ArrayMap<String, Method> readMethodCache;
    public final ArrayMap<String, Method> writeMethodCache;
    public final ArrayMap<String, Class> classCache;

    /**
     * The maps are stored as given, not copied. A sub-writer built with the same maps therefore
     * shares one cache with its parent.
     */
    public ParcelWriterBase(ArrayMap<String, Method> readMethodCache, ArrayMap<String, Method> writeMethodCache, ArrayMap<String, Class> classCache) {
        this.readMethodCache = readMethodCache;
        this.writeMethodCache = writeMethodCache;
        this.classCache = classCache;
    }

    public abstract void finishEntry();

    public abstract ParcelWriterBase createSubWriter();

    public abstract void startEntry(int fieldId);

    public abstract boolean seekKey(int fieldId);
}
