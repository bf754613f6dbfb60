/*
 * Reads 16-bit field offsets for a table in a ByteBuffer: init finds the table's offset table by
 * subtracting the signed int stored at the table position, and getOffset then reads entries from
 * it, returning 0 past its stored length.
 */
package app.rentatia;

import cache.Cache;

import java.nio.ByteBuffer;

public class FlatTable {
    public ByteBuffer buffer;
    public int tableOffset;
    public int tablePos;
    public int vtableLength;

    public FlatTable() {
        if (Cache.defaultCache == null) {
            Cache.defaultCache = new Cache(0);
        }
    }

    public final int getOffset(int fieldIndex) {
        if (fieldIndex < this.vtableLength) {
            return this.buffer.getShort(this.tablePos + fieldIndex);
        }
        return 0;
    }

    public final void init(int tablePos, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.tableOffset = tablePos;
            // From here on, tablePos holds the offset table's position: a table at 100 that stores
            // 20 gives 80.
            this.tablePos = tablePos - buffer.getInt(tablePos);
            this.vtableLength = this.buffer.getShort(this.tablePos);
            return;
        }
        this.tableOffset = 0;
        this.tablePos = 0;
        this.vtableLength = 0;
    }
}
