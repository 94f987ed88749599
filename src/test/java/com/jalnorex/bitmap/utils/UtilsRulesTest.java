/*
 * Pins down the rules of the helpers in utils and VTBStringUtils: MD5 as lowercase hex, with an
 * empty string for empty, null or missing input; dp and px conversion rounded to the nearest value
 * at the screen density; and type names mapped to labels, with an empty label for an unknown name.
 */
package com.jalnorex.bitmap.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalnorex.bitmap.common.VtbConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void md5OfBytesIsLowercaseHexAndEmptyInputGivesEmpty() {
        // The MD5 of "abc" is a well-known test vector, so this checks both the digest and its
        // lowercase 32-digit form.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.getMd5OfString("abc"));
        assertEquals("", Md5Util.getMd5OfBytes(new byte[0]));
        assertEquals("", Md5Util.getMd5OfBytes(null));
    }

    @Test
    public void md5OfFileKeepsLeadingZerosAndAMissingFileGivesEmpty() throws Exception {
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "27".getBytes());
        // This digest begins with 0, so it only matches if each byte keeps two hex digits.
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Md5Util.getFileMD5(file.getPath()));
        assertEquals("", Md5Util.getFileMD5(file.getPath() + "-missing"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndPxRoundToNearestAtTheDensity() {
        // At xhdpi the density is 2: 10.3 × 2 = 20.6 rounds to 21, and 9 / 2 = 4.5 rounds up to 5.
        assertEquals(21, DpPxUtils.dp2px(context, 10.3f));
        assertEquals(5, DpPxUtils.px2dp(context, 9f));
        // The int overload gives 10 × 2 = 20 exactly.
        assertEquals(20, DpPxUtils.dip2px(context, 10));
    }

    @Test
    public void nameOfEachTypeAndUnknown() {
        assertEquals("证件照", VTBStringUtils.getName(context, VtbConstants.TYPE.ZHENGJIANZHAO.name()));
        assertEquals("变活", VTBStringUtils.getName(context, VtbConstants.TYPE.BIANHUO.name()));
        // A name that is not a TYPE constant gives an empty label, not an error.
        assertEquals("", VTBStringUtils.getName(context, "xiufu"));
    }
}
