/*
 * Reads a whole internal asset file as UTF-8 text, and checks whether a character sequence is null
 * or empty. readFile opens the stream through libGDX's internal file lookup and copies it through
 * a 1024-char buffer into a StringWriter. It closes the stream in a finally block, and on any
 * error it prints the stack trace and returns "" instead of throwing, so callers such as the JSON
 * loaders must cope with an empty string.
 */
package com.dradario.guitar.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

public class FileUtils {

    private static String[] EMPTY = new String[0];
    private static Object LOCK = new Object();

    private static char[] buffer = null;

    public static String readFile(String url) {
        FileHandle fileHandle = Gdx.files.internal(url);
        InputStream input = null;
        String result = "";
        try {
            input = fileHandle.read();

            // copy input to writer
            StringWriter writer = new StringWriter();

            // use buffer to copy
            char[] tempBuffer = new char[1024];

            // Decoding explicitly as UTF-8 keeps the text independent of the platform's default
            // charset.
            Reader inputReader = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            while (true) {
                int readSize = inputReader.read(tempBuffer);
                if (readSize == -1) {
                    break;
                }

                writer.write(tempBuffer, 0, readSize);
            }

            // The result is assigned only after the whole copy succeeds, so a failure partway
            // through still returns "".
            result = writer.toString();
        } catch (GdxRuntimeException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * True for null as well as for zero length, so callers can test optional database columns and
     * preference strings without a separate null check.
     */
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
