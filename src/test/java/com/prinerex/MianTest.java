/*
 * Holds a WOFF fixture and an sfnt fixture built so that converting the first yields exactly the
 * second. The tests use them to check the command line end to end and the converter's errors.
 */
package com.prinerex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;
import java.util.zip.DataFormatException;

import org.junit.Test;

public class MianTest {

    public static byte[] woff() {
        // header; an entry a table: tag, offset, compressed and original length, checksum; then the
        // tables: cmap deflated, the others as they are, none a multiple of 4 long
        return HexFormat.of().parseHex("774f464600010000000000000003" + "00".repeat(30)
                + "636d6170000000680000000b0000001e00000000"
                + "676c796600000073000000050000000500000001"
                + "6865616400000078000000020000000200000002"
                + "789c4b4cc40700b04f0b5f" + "676c797068" + "6864");
    }

    /**
     * The header fields 0x20, 1 and 0x10 and the offsets 0x3c, 0x5c and 0x64 follow from three
     * tables of 30, 5 and 2 bytes, each padded to 4.
     */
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
        // Outputs are removed first, so a file left by an earlier run cannot satisfy the
        // assertions.
        Files.deleteIfExists(Path.of("target/font.ttf"));
        Files.deleteIfExists(Path.of("target/out.otf"));
        Files.write(Path.of("target/font.woff"), woff());
        Mian.main(new String[] {"-in", "target/font.woff"});
        assertArrayEquals(ttf(), Files.readAllBytes(Path.of("target/font.ttf")));
        // The expected names show that only a lowercase .woff is replaced by .ttf; any other name
        // gets .ttf appended.
        Files.deleteIfExists(Path.of("target/FONT.WOFF.ttf"));
        Files.write(Path.of("target/FONT.WOFF"), woff());
        Mian.main(new String[] {"-in", "target/FONT.WOFF"});
        assertArrayEquals(ttf(), Files.readAllBytes(Path.of("target/FONT.WOFF.ttf")));

        // An explicit -out path is expected to be used as given, whatever its extension.
        Mian.main(new String[] {"-in", "target/font.woff", "-out", "target/out.otf"});
        assertArrayEquals(ttf(), Files.readAllBytes(Path.of("target/out.otf")));
    }

    @Test
    public void refusesNonWoffInputAndBadTableData() throws IOException {
        WoffConverter converter = new WoffConverter();
        // This input fails at the signature check, since sfnt data starts with its flavor.
        assertThrows(InvalidWoffException.class, () -> converter.convertToTTFOutputStream(new ByteArrayInputStream(ttf())));
        byte[] woff = woff();
        // Byte 104 follows the 44-byte header and three 20-byte records, so it is the first byte
        // of the deflated cmap. Zeroing it breaks the zlib header, and inflation throws.
        woff[104] = 0;
        assertThrows(DataFormatException.class, () -> converter.convertToTTFOutputStream(new ByteArrayInputStream(woff)));
    }
}
