package com.bravavex.custom;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file for the app, such as an update package.
 */
public class DownLoadManager {

    /**
     * Saves the file at url into the app's files folder under the name after the last "/",
     * moving pd as the bytes arrive, and returns it. Runs on a worker thread.
     */
    public static File getFileFromServer(String url, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        pd.setMax(conn.getContentLength());
        File file = new File(pd.getContext().getFilesDir(), url.substring(url.lastIndexOf("/") + 1));
        InputStream is = conn.getInputStream();
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;
                    pd.setProgress(total);
                }
            } finally {
                fos.close();
            }
        } finally {
            is.close();
        }
        return file;
    }
}
