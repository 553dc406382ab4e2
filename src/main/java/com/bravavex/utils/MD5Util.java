package com.bravavex.utils;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /**
     * MD5 of the string's UTF-8 bytes, in lower-case hex (login passwords).
     */
    public static String GetMD5Code(String s) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * MD5 of the string in upper-case hex (pay passwords).
     */
    public static String GetBigMD5Code(String s) {
        return GetMD5Code(s).toUpperCase();
    }

    /**
     * 文件MD5: MD5 of the file's bytes, in lower-case hex.
     */
    public static String getMD5(File file) throws IOException {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(NetUtil.getByte(file)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
