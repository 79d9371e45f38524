/*
 * Pins getMD5 to lower-case hex output, and to null rather than an exception for a file that does
 * not exist.
 */
package com.pelveto.lib.utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void md5OfAFileIsLowerCaseHexAndNullWhenUnreadable() throws IOException {
        File file = mFolder.newFile("update.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("abc".getBytes(StandardCharsets.US_ASCII));
        }

        // The standard MD5 digest of the three bytes "abc", as 32 lower-case hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", FileUtils.getMD5(file));
        assertNull(FileUtils.getMD5(new File(mFolder.getRoot(), "missing.apk")));
    }
}
