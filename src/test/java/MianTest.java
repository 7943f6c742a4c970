import static org.junit.Assert.assertArrayEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class MianTest {

    @Test
    public void convertsAFontInTheDownloadsFolder() throws Exception {
        Path in = Path.of("/Users/user/Downloads/prinerex-test.woff");
        Path out = Path.of("/Users/user/Downloads/prinerex-test.ttf");
        Files.createDirectories(in.getParent());
        Files.write(in, com.prinerex.MianTest.woff());
        try {
            Mian.main(new String[] {"-in", "prinerex-test.woff"});
            assertArrayEquals(com.prinerex.MianTest.ttf(), Files.readAllBytes(out));
        } finally {
            Files.delete(in);
            Files.deleteIfExists(out);
        }
    }
}
