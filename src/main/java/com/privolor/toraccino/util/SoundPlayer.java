package com.privolor.toraccino.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.privolor.toraccino.R;

public final class SoundPlayer {

    /**
     * Only the most recently created player is kept, so stopSound stops just the latest clip.
     */
    static MediaPlayer player;

    /***
     * int sound = 1 benar, 2 salah, 3 menang, 4 alert waktu, 5 exit kredit, 6 game over
     */
    public static void playSound(final Context contextMain, final int sound) {
        // Each call plays on its own thread. Codes 1 to 6 map to the raw clips below, and any
        // other code plays nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int streamId = -1;
                switch (sound) {
                    case 1:
                        streamId = R.raw.right_answer;
                        break;
                    case 2:
                        streamId = R.raw.wrong_answer;
                        break;
                    case 3:
                        streamId = R.raw.win;
                        break;
                    case 4:
                        streamId = R.raw.alert_time;
                        break;
                    case 5:
                        streamId = R.raw.exit_credit;
                        break;
                    case 6:
                        streamId = R.raw.game_over;
                        break;
                }
                if (streamId != -1) {
                    try {
                        // MediaPlayer.create returns null when the clip cannot be prepared. The
                        // catch below then skips playback.
                        MediaPlayer clip = MediaPlayer.create(contextMain, streamId);
                        player = clip;
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setLooping(false); // Set looping
                        player.start();
                        // Keeps this thread alive until the clip ends or is stopped, then releases it.
                        while(clip.isPlaying()){

                        }
                        synchronized (SoundPlayer.class) {
                            if (player == clip) player = null;
                            clip.release();
                        }
                    } catch (NullPointerException ignored) {
                    }
                }
            }
        }).start();

    }

    public static synchronized void stopSound() {
        MediaPlayer current = player;
        if (current != null) {
            current.stop();
        }
    }
}
