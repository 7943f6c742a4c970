/*
 * Saves the shared test font in a fixed folder under a lowercase and an uppercase extension and
 * runs the entry point with only the file name. It then checks the expected output file beside the
 * input and deletes both files.
 */
import static org.junit.Assert.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MianTest {

    @Test
    public void convertsAFontInTheDownloadsFolder() throws Exception {
        for (String[] names : new String[][] {{"woff", "ttf"}, {"WOFF", "WOFF.ttf"}}) {
            Path in = Path.of("/Users/user/Downloads/prinerex-test." + names[0]);
            Path out = Path.of("/Users/user/Downloads/prinerex-test." + names[1]);
            Files.createDirectories(in.getParent());
            Files.write(in, com.prinerex.MianTest.woff());
            try {
                Mian.main(new String[] {"-in", in.getFileName().toString()});
                assertArrayEquals(com.prinerex.MianTest.ttf(), Files.readAllBytes(out));
            } finally {
                Files.delete(in);
                Files.deleteIfExists(out);
            }
        }
    }
}
