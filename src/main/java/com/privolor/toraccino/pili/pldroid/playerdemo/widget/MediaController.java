package com.privolor.toraccino.pili.pldroid.playerdemo.widget;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Playback controls of a non-live stream: progress bar, time label, duration and the speed choice.
 */
public class MediaController {

    public ProgressBar seekBar;
    public TextView timeView;
    public long duration;

    /**
     * Formats milliseconds as "mm:ss", or "hh:mm:ss" from one hour on.
     */
    public static String formatTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    public interface SpeedListener {
        void onSpeedOne();

        void onSpeedTwo();

        void onSpeedThree();
    }
}
