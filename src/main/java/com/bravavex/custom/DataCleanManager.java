package com.bravavex.custom;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures, formats and clears the cache shown on the settings screen.
 */
public class DataCleanManager {

    /**
     * Under 1 KB reads "0", the same as after clearing; larger sizes keep two decimals, so 16384
     * bytes read "16.00KB".
     */
    public static String getFormatSize(double size) {
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024;
        if (value < 1) {
            return "0";
        }
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    /**
     * The bytes of the files under a folder, its subfolders included; a missing folder counts 0.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * Deletes the files under a folder, its subfolders included, and keeps the folder itself.
     */
    public static void cleanFolder(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                cleanFolder(f);
                f.delete();
            }
        }
    }
}
