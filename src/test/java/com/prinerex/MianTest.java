package com.prinerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;

import org.junit.Test;

public class MianTest {

    // The first table is stored compressed, the others as they are; none is a multiple of 4 long.
    static final String[] TAGS = {"cmap", "glyf", "head"};
    static final byte[][] TABLES = {"a".repeat(30).getBytes(), "glyph".getBytes(), "hd".getBytes()};

    public static byte[] woff() throws IOException {
        Deflater deflater = new Deflater();
        deflater.setInput(TABLES[0]);
        deflater.finish();
        byte[] packed = new byte[64];
        byte[][] stored = {Arrays.copyOf(packed, deflater.deflate(packed)), TABLES[1], TABLES[2]};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream woff = new DataOutputStream(bytes);
        woff.write(HexFormat.of().parseHex("774f464600010000000000000003"));
        woff.write(new byte[30]);
        int offset = 104;
        for (int i = 0; i < 3; i++) {
            woff.writeBytes(TAGS[i]);
            woff.writeInt(offset);
            woff.writeInt(stored[i].length);
            woff.writeInt(TABLES[i].length);
            woff.writeInt(i);
            offset += stored[i].length;
        }
        for (byte[] table : stored) {
            woff.write(table);
        }
        return bytes.toByteArray();
    }

    public static byte[] ttf() {
        // offset table; a record a table: tag, checksum, offset, length; then the tables, padded
        return HexFormat.of().parseHex("000100000003002000010010"
                + "636d6170000000000000003c0000001e"
                + "676c7966000000010000005c00000005"
                + "68656164000000020000006400000002"
                + "61".repeat(30) + "0000" + "676c797068000000" + "68640000");
    }

    @Test
    public void writesTheFontUnderTheDerivedOrTheGivenName() throws IOException {
        Files.deleteIfExists(Path.of("target/font.ttf"));
        Files.deleteIfExists(Path.of("target/out.otf"));
        Files.write(Path.of("target/font.woff"), woff());
        Mian.main(new String[] {"-in", "target/font.woff"});
        assertArrayEquals(ttf(), Files.readAllBytes(Path.of("target/font.ttf")));

        Mian.main(new String[] {"-in", "target/font.woff", "-out", "target/out.otf"});
        assertArrayEquals(ttf(), Files.readAllBytes(Path.of("target/out.otf")));
    }

    @Test
    public void refusesNonWoffInputAndBadTableData() throws IOException {
        WoffConverter converter = new WoffConverter();
        assertThrows(InvalidWoffException.class, () -> converter.convertToTTFOutputStream(new ByteArrayInputStream(ttf())));
        byte[] woff = woff();
        woff[104] = 0;
        assertThrows(DataFormatException.class, () -> converter.convertToTTFOutputStream(new ByteArrayInputStream(woff)));
    }
}
