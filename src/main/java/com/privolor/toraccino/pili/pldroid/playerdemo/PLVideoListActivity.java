/*
 * Shows a vertical list of five video rows, all playing the path passed in the launching intent's
 * videoPath extra. Each row is a PLVideoTextureView. A row's path is set on bind, its playback
 * starts when the row is attached to the window and pauses when it is detached, and the adapter's
 * holders list tracks the rows currently attached. onDestroy stops every tracked player before
 * clearing the adapter.
 */
package com.privolor.toraccino.pili.pldroid.playerdemo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.privolor.toraccino.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PLVideoListActivity extends AppCompatActivity {
	private PLVideoListActivity.VideoListAdapter adapter;
	private RecyclerView recyclerView;
	/**
	 * Filled once in onCreate and shared by reference with the adapter as its paths list.
	 */
	private List<String> videoPaths = new ArrayList(5);

	public PLVideoListActivity() {
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_video_list);

		for(int mIndex = 0; mIndex < 5; mIndex++) {
			// The index equals the current size, so each call appends; a missing extra puts null
			// in all five slots.
			this.videoPaths.add(mIndex, this.getIntent().getStringExtra("videoPath"));
		}
		adapter = new PLVideoListActivity.VideoListAdapter(this.videoPaths);
		recyclerView = this.findViewById(R.id.video_list);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);
	}

	public void onDestroy() {
		super.onDestroy();
		// Only attached rows are in holders, so rows that were already detached were paused, not
		// stopped. Stopping runs before the adapter is cleared, while holders still lists the
		// attached rows.
		Iterator iterator = this.adapter.holders.iterator();

		while(iterator.hasNext()) {
			PLVideoListActivity.VideoListAdapter.VideoViewHolder holder = (PLVideoListActivity.VideoListAdapter.VideoViewHolder)iterator.next();
			holder.player.stopPlayback();
		}

		this.recyclerView.setAdapter(null);
	}

	final class VideoListAdapter extends RecyclerView.Adapter {
		List<PLVideoListActivity.VideoListAdapter.VideoViewHolder> holders;
		List<String> paths;

		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PLVideoListActivity.VideoListAdapter.VideoViewHolder boundHolder = (PLVideoListActivity.VideoListAdapter.VideoViewHolder)holder;
			// Reads the activity's list instead of paths, but both name the same list, so every
			// position stays within getItemCount.
			boundHolder.videoPath = PLVideoListActivity.this.videoPaths.get(position);
		}

		// starts playback and tracks the holder
		public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
			PLVideoListActivity.VideoListAdapter.VideoViewHolder videoHolder = (PLVideoListActivity.VideoListAdapter.VideoViewHolder)holder;
			// The path is applied at attach time, after onBindViewHolder has set it for this
			// position.
			videoHolder.player.setVideoPath(videoHolder.videoPath);
			videoHolder.player.start();
			this.holders.add(videoHolder);
		}

		// pauses playback and stops tracking the holder
		public final void onViewDetachedFromWindow(RecyclerView.ViewHolder rowHolder) {
			PLVideoListActivity.VideoListAdapter.VideoViewHolder holder = (PLVideoListActivity.VideoListAdapter.VideoViewHolder)rowHolder;
			holder.player.pause();
			this.holders.remove(holder);
		}

		VideoListAdapter(List<String> paths) {
			this.paths = paths;
			this.holders = new ArrayList();
		}

		public final int getItemCount() {
			return this.paths.size();
		}

		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// The item layout's root must be a PLVideoTextureView, or this cast fails.
			PLVideoTextureView videoView = (PLVideoTextureView)LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_list_item, parent, false);
			videoView.setDisplayAspectRatio(2);
			return new PLVideoListActivity.VideoListAdapter.VideoViewHolder(videoView);
		}
		final class VideoViewHolder extends RecyclerView.ViewHolder {
			String videoPath = "";
			PLVideoTextureView player;

			VideoViewHolder(PLVideoTextureView player) {
				super(player);
				this.player = player;
			}
		}
	}
}
