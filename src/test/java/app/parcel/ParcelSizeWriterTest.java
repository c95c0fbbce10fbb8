/*
 * Tests ParcelSizeWriter both ways. As a writer it prefixes each keyed entry with its size and
 * key. As a reader over the same parcel it skips whole entries until it reaches the wanted key.
 */
package app.parcel;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ParcelSizeWriterTest {

    @Test
    public void entriesAreSizedAndFoundAgainByKey() {
        Parcel parcel = Parcel.obtain();
        ParcelSizeWriter writer = new ParcelSizeWriter(parcel);
        writer.startEntry(1);
        parcel.writeInt(42);
        writer.startEntry(2);
        parcel.writeLong(7L);
        // Each startEntry closes the entry before it, and finishEntry closes the last one, so all
        // three sizes are in place.
        writer.startEntry(5);
        parcel.writeInt(9);
        writer.finishEntry();

        // Each entry: its size (8-byte header included), its key, its payload
        parcel.setDataPosition(0);
        assertEquals(12, parcel.readInt());
        assertEquals(1, parcel.readInt());
        assertEquals(42, parcel.readInt());
        // 16 is the 8 header bytes plus the 8-byte long; the int entries give 8 + 4 = 12.
        assertEquals(16, parcel.readInt());
        assertEquals(2, parcel.readInt());
        assertEquals(7L, parcel.readLong());
        assertEquals(12, parcel.readInt());

        parcel.setDataPosition(0);
        ParcelSizeWriter reader = new ParcelSizeWriter(parcel);
        assertTrue(reader.seekKey(2));
        assertEquals(7L, parcel.readLong());
        // A miss on key 3 returns false, and key 5 is still found afterwards.
        assertFalse(reader.seekKey(3));
        assertTrue(reader.seekKey(5));
        assertEquals(9, parcel.readInt());
        parcel.recycle();
    }
}
