package com.jalnorex.bitmap.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Computes MD5 digests as lowercase hex strings, either for a file read in 1 KB chunks or for a
 * byte array. The string variant encodes its input with the platform default charset and passes
 * the bytes to the byte-array variant.
 */
public class Md5Util {
    /**
     * Lowercase hex digits, indexed by nibble value 0 to 15.
     */
    private final static String[] strHex = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * 获取文件MD5
     */
    public static String getFileMD5(String filePath) {
        BigInteger bigInt = null;

        try {
            byte[] buffer = new byte[1024];
            int len;
            MessageDigest md = MessageDigest.getInstance("MD5");
            try (FileInputStream fis = new FileInputStream(new File(filePath))) {
                while ((len = fis.read(buffer)) != -1) {
                    md.update(buffer, 0, len);
                }
            }
            byte[] b = md.digest();
            // Signum 1 makes the digest read as a non-negative number; the result is padded to 32
            // hex characters below, like getMd5OfBytes.
            bigInt = new BigInteger(1, b);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A file that cannot be read gives an empty string, like empty input to getMd5OfBytes.
        if (bigInt == null) {
            return "";
        }
        return String.format("%032x", bigInt);// 16进制,补足32位
    }

    /**
     * 获取一个字符串MD5
     */
    public static String getMd5OfString(String originString) {
        return getMd5OfBytes(originString.getBytes());
    }

    /**
     * 获取一个字节数组MD5
     */
    public static String getMd5OfBytes(byte[] datas) {
        StringBuffer md5StrBuff = new StringBuffer();

        // Null or empty input returns an empty string rather than the digest of zero bytes.
        if (datas == null || datas.length == 0) return md5StrBuff.toString();

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] byteArray = messageDigest.digest(datas);

            for (int i = 0; i < byteArray.length; i++) {
                // Java bytes are signed, and adding 256 maps -128..-1 to 128..255. For example,
                // byte -1 becomes 255, giving d1 = 15 and d2 = 15, which is "ff". Each byte always
                // yields two characters, so the result is always 32 characters.
                int tempValue = byteArray[i];
                if (tempValue < 0) {
                    tempValue += 256;
                }
                int d1 = tempValue / 16;
                int d2 = tempValue % 16;

                md5StrBuff.append(strHex[d1] + strHex[d2]);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }
}
