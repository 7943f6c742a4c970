package com.prinerex;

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

    public void parseArgs(String[] args) {

        CmdLineParser parser = new CmdLineParser(this);
        System.out.println(Arrays.asList(args));


        parser.setUsageWidth(120);
        try {
            // Options that are not given keep their empty-string defaults.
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

        InputStream in = new FileInputStream(mian.in);
        
        // Without -out, the output name is derived from the input name
        if(mian.out.equals("")){
            // Every occurrence is replaced, so "woff/a.woff" becomes "ttf/a.ttf"; a name without
            // "woff" gets ".ttf" added, so that the output does not replace the input.
            mian.out = mian.in.contains("woff") ? mian.in.replace("woff","ttf") : mian.in + ".ttf";
        }


        // Opening creates or truncates the file before conversion, so a DataFormatException leaves
        // it empty.
        FileOutputStream fileOutputStream = new FileOutputStream(mian.out);

        try {
            // The whole TTF is built in memory before any byte is written.
            ByteArrayOutputStream out = woffConverter.convertToTTFOutputStream(in);
            fileOutputStream.write(out.toByteArray());
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
    }


}
