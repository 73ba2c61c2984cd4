// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player), which is not served here: the common
// base of PLVideoView and PLVideoTextureView. It is a FrameLayout around Android's own VideoView, hands
// playback on to it and passes its events to the PL listeners (200 connected once prepared, info 3 / 701 /
// 702, errors as -2 before the source is prepared and -3 afterwards). The buffering indicator shows while
// loading or buffering; the cover view shows until the first frame is rendered. Frame callbacks and stream
// statistics are not available from Android's player. The AVOptions and the aspect ratio mode are kept,
// not applied (the VideoView keeps the video's own aspect ratio, centred).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

class PLBaseVideoView extends FrameLayout {

    private final VideoView videoView;

    private View bufferingIndicator;
    private View coverView;
    private int displayAspectRatio = 1;
    private AVOptions avOptions;
    private boolean looping;
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private PLOnInfoListener infoListener;
    private PLOnErrorListener errorListener;
    private PLOnCompletionListener completionListener;
    private PLOnBufferingUpdateListener bufferingUpdateListener;
    private PLOnVideoSizeChangedListener videoSizeChangedListener;
    private PLOnVideoFrameListener videoFrameListener;
    private PLOnAudioFrameListener audioFrameListener;

    PLBaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                prepared = true;
                mp.setLooping(looping);
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (bufferingUpdateListener != null) {
                            bufferingUpdateListener.onBufferingUpdate(percent);
                        }
                    }
                });
                showBuffering(false);
                if (infoListener != null) {
                    infoListener.onInfo(200, 0);
                }
                // Size is reported once per prepared source and skipped when zero, as for audio
                // only; later size changes are not passed on, unlike the PL view, which reports
                // each change.
                if (videoSizeChangedListener != null && mp.getVideoWidth() != 0 && mp.getVideoHeight() != 0) {
                    videoSizeChangedListener.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    showBuffering(true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    showBuffering(false);
                } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    showBuffering(false);
                    if (coverView != null) {
                        coverView.setVisibility(View.GONE);
                    }
                } else {
                    return true;
                }
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return true;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showBuffering(false);
                if (errorListener != null) {
                    // Android's what and extra are dropped, so any failure becomes -2 or -3, where
                    // the PL view reports distinct codes such as seek failures.
                    errorListener.onError(prepared ? -3 : -2);
                }
                // Handled here, so VideoView shows no dialog of its own.
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion();
                }
            }
        });
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setDisplayAspectRatio(int displayAspectRatio) {
        this.displayAspectRatio = displayAspectRatio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setAVOptions(AVOptions avOptions) {
        this.avOptions = avOptions;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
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

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        videoFrameListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        audioFrameListener = listener;
    }

    public void setVideoPath(String path) {
        mediaPlayer = null;
        prepared = false;
        showBuffering(true);
        if (coverView != null) {
            coverView.setVisibility(View.VISIBLE);
        }
        videoView.setVideoPath(path);
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        videoView.setZOrderMediaOverlay(isMediaOverlay);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stopPlayback() {
        mediaPlayer = null;
        prepared = false;
        videoView.stopPlayback();
    }

    public HashMap<String, String> getMetadata() {
        // Android's player exposes no stream metadata.
        return new HashMap<>();
    }

    public String getResponseInfo() {
        // Android's player exposes no server response details.
        return null;
    }

    public long getVideoBitrate() {
        return 0;
    }

    public int getVideoFps() {
        return 0;
    }

    /**
     * speed is numerator << 16 | denominator, e.g. 0x00020001 for 2x. Needs Android 6.0 or later.
     */
    public boolean setPlaySpeed(int speed) {
        if (mediaPlayer == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        float rate = (float) (speed >> 16) / (speed & 0xFFFF);
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(rate));
        return true;
    }
}
