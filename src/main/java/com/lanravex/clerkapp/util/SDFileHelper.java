/*
 * Downloads an image over HTTP and decodes it, with 5-second connect and read timeouts.
 */
package com.lanravex.clerkapp.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SDFileHelper {

    /**
     * 获取网络图片，失败返回null
     */
    public static Bitmap getbitmap(String url) {
        // Blocks on the network, so Android requires a background thread. Any exception, including
        // an error status, yields null, and an undecodable body also gives null.
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
            return bitmap;
        } catch (Exception e) {
            LogUtil.e("getbitmap: " + e);
            return null;
        }
    }
}
