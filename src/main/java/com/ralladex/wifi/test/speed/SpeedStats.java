/*
 * Mutable counters for one download in progress, filled in by FileDownloader.downloadFile.
 */
package com.ralladex.wifi.test.speed;

public class SpeedStats {
    public long speed = 0;
    public long downloaded = 0;
    public long total = 1024;
    public int percent = 0;
    public int status = 0;
}
