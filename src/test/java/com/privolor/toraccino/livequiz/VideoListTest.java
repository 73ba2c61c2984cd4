/*
 * Builds PLVideoListActivity with a video path. It checks that the adapter holds five items and
 * that every row laid out is a PLVideoTextureView whose first child, a VideoView, was given that
 * path and started.
 */
package com.privolor.toraccino.livequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.privolor.toraccino.R;
import com.privolor.toraccino.pili.pldroid.playerdemo.PLVideoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    @Test
    public void theListShowsTheVideoPathInPlayingRows() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PLVideoListActivity.class)
                .putExtra("videoPath", "rtmp://127.0.0.1/live/quiz");
        PLVideoListActivity list = Robolectric.buildActivity(PLVideoListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.video_list);
        // Only the rows laid out are checked; at least one must exist, so the loop cannot pass on
        // zero rows.
        assertEquals(5, rows.getAdapter().getItemCount());
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            PLVideoTextureView row = (PLVideoTextureView) rows.getChildAt(i);
            // The first child is cast to VideoView so Robolectric's ShadowVideoView can report the
            // path it was given and its state.
            ShadowVideoView player = shadowOf((VideoView) ((ViewGroup) row).getChildAt(0));
            assertEquals("rtmp://127.0.0.1/live/quiz", player.getVideoPath());
            assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        }
    }
}
