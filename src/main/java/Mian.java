/*
 * Reads a file named by -in from a fixed Downloads directory, passes the stream to WoffConverter
 * and writes the returned bytes to a file named after the input. main must run parseArgs first,
 * since both paths come from the fields it fills.
 */
import com.prinerex.WoffConverter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;

public class Mian {

    @Option(name = "-in", usage = "input")
    protected String in = "";
    @Option(name = "-out", usage = "output")
    protected String out = "";

    public Mian() {
    }

    /**
     * Parse errors are printed with the usage text but not rethrown, so main still runs with the
     * empty defaults.
     */
    public void parseArgs(String[] args) {

        CmdLineParser parser = new CmdLineParser(this);
        System.out.println(Arrays.asList(args));


        parser.setUsageWidth(120);
        try {
            parser.parseArgument(args);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            parser.printUsage(System.err);
        }
    }

    public static void main(String[] args) throws IOException {
        Mian mian = new Mian();
        mian.parseArgs(args);

        WoffConverter woffConverter = new WoffConverter();

        InputStream in = new FileInputStream("/Users/user/Downloads/" + mian.in);

        // Every "woff" in the name becomes "ttf", so "a.woff" is written as "a.ttf" in the same
        // directory, and a name without "woff" gets ".ttf" added; -out is not used here.
        FileOutputStream fileOutputStream = new FileOutputStream("/Users/user/Downloads/" + (mian.in.contains("woff") ? mian.in.replace("woff","ttf") : mian.in + ".ttf"));

        try {
            // The whole converted result is buffered in memory and then written in one call.
            ByteArrayOutputStream out = woffConverter.convertToTTFOutputStream(in);
            fileOutputStream.write(out.toByteArray());
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
    }


}
