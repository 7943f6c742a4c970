/*
 * Rebuilds an sfnt font from a WOFF image held in memory. The header and table directory are read
 * in order, and each table body is inflated or copied from the same array by its offset. Table
 * records go straight to the output, while the bodies collect in a second buffer that is appended
 * last.
 */
package com.prinerex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Turns a WOFF 1.0 font back into the sfnt (TrueType/OpenType) font it wraps.
 */
public class WoffConverter {

    private static final int WOFF_SIGNATURE = 0x774F4646;

    public ByteArrayOutputStream convertToTTFOutputStream(InputStream in) throws IOException, DataFormatException {
        byte[] woff = in.readAllBytes();
        DataInputStream header = new DataInputStream(new ByteArrayInputStream(woff));
        if (header.readInt() != WOFF_SIGNATURE) {
            throw new InvalidWoffException("Not a WOFF file");
        }
        int flavor = header.readInt();
        // Skips the total WOFF length; with the 30 bytes skipped below, this brings the reader to
        // byte 44, where the table directory starts.
        header.skipBytes(4);
        int numTables = header.readUnsignedShort();
        // the rest of the header describes blocks that the sfnt does not keep
        header.skipBytes(30);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream sfnt = new DataOutputStream(out);
        // These are the offset table's binary-search fields; for 3 tables, power is 2, giving 32,
        // 1 and 16.
        int power = Integer.highestOneBit(numTables);
        sfnt.writeInt(flavor);
        sfnt.writeShort(numTables);
        sfnt.writeShort(16 * power);
        sfnt.writeShort(Integer.numberOfTrailingZeros(power));
        sfnt.writeShort(16 * (numTables - power));

        ByteArrayOutputStream tables = new ByteArrayOutputStream();
        for (int i = 0; i < numTables; i++) {
            int tag = header.readInt();
            int tableOffset = header.readInt();
            int compLength = header.readInt();
            int origLength = header.readInt();
            int origChecksum = header.readInt();
            byte[] table = new byte[origLength];
            // A compressed length below the original length marks a zlib stream; equal lengths
            // mean the bytes are stored as they are.
            if (compLength < origLength) {
                Inflater inflater = new Inflater();
                inflater.setInput(woff, tableOffset, compLength);
                inflater.inflate(table);
                inflater.end();
            } else {
                System.arraycopy(woff, tableOffset, table, 0, origLength);
            }
            sfnt.writeInt(tag);
            sfnt.writeInt(origChecksum);
            // The offset counts the 12-byte offset table, every record and the padded bodies
            // already buffered, so it must be taken before this table is added.
            sfnt.writeInt(12 + 16 * numTables + tables.size());
            sfnt.writeInt(origLength);
            tables.write(table);
            // Pads each body to a multiple of 4; for example, a 30-byte table gets 2 zero bytes.
            tables.write(new byte[-origLength & 3]);
        }
        tables.writeTo(sfnt);
        return out;
    }
}
