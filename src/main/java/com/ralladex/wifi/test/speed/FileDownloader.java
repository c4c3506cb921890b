package com.ralladex.wifi.test.speed;

import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloader {
    /**
     * Blocking network call, so it must run off the main thread. It reads byte by byte and updates
     * speedstatus as it goes. It returns the buffer, or null if it fails before allocation. With no
     * declared length (-1), total is Long.MAX_VALUE until the stream ends, then the bytes read, and
     * none is stored.
     */
    public static byte[] downloadFile(String url, SpeedStats speedstatus) {
        InputStream is = null;
        byte[] byteArr = null;
        try {
            URLConnection conn = new URL(url).openConnection();
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            int totalSize = conn.getContentLength();
            is = conn.getInputStream();
            speedstatus.total = totalSize < 0 ? Long.MAX_VALUE : totalSize;
            byteArr = new byte[Math.max(totalSize, 0)];
            long startMillis = System.currentTimeMillis();
            int readByte = 0;
            int currentPos = 0;
            while (true) {
                readByte = is.read();
                if (readByte == -1) {
                    if (totalSize < 0) {
                        speedstatus.total = speedstatus.downloaded;
                    }
                    break;
                }
                speedstatus.downloaded++;
                long elapsedMillis = System.currentTimeMillis() - startMillis;
                // When under one millisecond has elapsed, 1000 is used to avoid dividing by zero.
                if (elapsedMillis == 0) {
                    speedstatus.speed = 1000;
                } else {
                    // Whole bytes per millisecond times 1000, e.g. 2500 bytes in 1000 ms gives
                    // 2000.
                    speedstatus.speed = (speedstatus.downloaded / elapsedMillis) * 1000;
                }
                // Bytes past the declared length are counted but not stored.
                if (currentPos < totalSize) {
                    byteArr[currentPos] = (byte) readByte;
                    currentPos++;
                }
            }
        } catch (Exception e) {
            Log.e("exception : ", String.valueOf(e.getMessage()));
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    Log.e("exception : ", e.getMessage());
                }
            }
        }
        return byteArr;
    }
}
