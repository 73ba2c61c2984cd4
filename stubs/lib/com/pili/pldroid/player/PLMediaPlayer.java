// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the player
// hands on to Android's own android.media.MediaPlayer and passes its events to the PL listeners (200
// connected and then onPrepared once the source is ready; info 3 / 701 / 702; errors as -2 before the
// source is prepared and -3 afterwards). The AVOptions are not used by Android's player.
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class PLMediaPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private PLOnPreparedListener preparedListener;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnBufferingUpdateListener bufferingUpdateListener;
    private PLOnVideoSizeChangedListener videoSizeChangedListener;
    private boolean prepared;
    private long prepareStart;

    public PLMediaPlayer(Context context, AVOptions avOptions) {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                if (infoListener != null) {
                    infoListener.onInfo(200, 0);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared((int) (SystemClock.elapsedRealtime() - prepareStart));
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        infoListener.onInfo(what, (int) (SystemClock.elapsedRealtime() - prepareStart));
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
                            || what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        infoListener.onInfo(what, extra);
                    }
                }
                return true;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    // Android's what and extra are dropped, so any failure reads as -2 before
                    // prepare and -3 after, where the PL player reports distinct codes such as
                    // seek failures.
                    errorListener.onError(prepared ? -3 : -2);
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (bufferingUpdateListener != null) {
                    bufferingUpdateListener.onBufferingUpdate(percent);
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (videoSizeChangedListener != null) {
                    videoSizeChangedListener.onVideoSizeChanged(width, height);
                }
            }
        });
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setWakeMode(Context context, int mode) {
        player.setWakeMode(context, mode);
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void prepareAsync() throws IllegalStateException {
        prepareStart = SystemClock.elapsedRealtime();
        player.prepareAsync();
    }

    // Android's player throws when start/pause/stop come in a state it does not allow (e.g. start()
    // while still preparing); the PL player takes them quietly, so the stand-in does too.
    public void start() {
        try {
            player.start();
        } catch (IllegalStateException ignored) {
        }
    }

    public void pause() {
        try {
            player.pause();
        } catch (IllegalStateException ignored) {
        }
    }

    public void stop() {
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
    }

    public void release() {
        player.release();
    }

    public HashMap<String, String> getMetadata() {
        // Android's player exposes no stream metadata.
        return new HashMap<>();
    }

    public long getRtmpVideoTimestamp() {
        // Nearest thing Android's player gives: the playback position in ms.
        try {
            return player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}
