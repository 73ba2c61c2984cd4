/*
 * Plays one of six bundled sound clips, each on its own new thread, so the calling thread is not
 * blocked. The clip most recently started is held in a static field that stopSound stops. The
 * playing thread waits until its clip is no longer playing and then releases it. Both sides lock
 * on the SoundPlayer class when they touch that field.
 */
package com.privolor.toraccino.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.privolor.toraccino.R;

public final class SoundPlayer {

    /**
     * Points only at the clip most recently started, so stopSound cannot reach clips started
     * earlier that are still playing.
     */
    static MediaPlayer player;

    /***
     * int sound = 1 benar, 2 salah, 3 menang, 4 alert waktu, 5 exit kredit, 6 game over
     */
    public static void playSound(final Context context, final int sound) {
        // A new thread is started for each call, so overlapping calls play together and each
        // thread owns and releases its own clip.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any sound number outside 1 to 6 keeps this -1 value, and nothing is played.
                int clipResId = -1;
                switch (sound) {
                    case 1:
                        clipResId = R.raw.right_answer;
                        break;
                    case 2:
                        clipResId = R.raw.wrong_answer;
                        break;
                    case 3:
                        clipResId = R.raw.win;
                        break;
                    case 4:
                        clipResId = R.raw.alert_time;
                        break;
                    case 5:
                        clipResId = R.raw.exit_credit;
                        break;
                    case 6:
                        clipResId = R.raw.game_over;
                        break;
                }
                if (clipResId != -1) {
                    try {
                        // MediaPlayer.create returns null if the clip cannot be prepared. The next
                        // call then throws the NullPointerException that is caught and ignored
                        // below.
                        MediaPlayer clip = MediaPlayer.create(context, clipResId);
                        player = clip;
                        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.setLooping(false);
                        player.start();
                        // Keeps this thread alive until the clip ends or is stopped, then releases it.
                        while(clip.isPlaying()){

                        }
                        // Clears the shared field only if no newer clip has replaced it, so a
                        // later clip stays reachable by stopSound.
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

    /**
     * Does nothing when no clip is current. Stopping the clip makes isPlaying false, which ends
     * the owning thread's wait so that thread can release it.
     */
    public static synchronized void stopSound() {
        MediaPlayer current = player;
        if (current != null) {
            current.stop();
        }
    }
}
