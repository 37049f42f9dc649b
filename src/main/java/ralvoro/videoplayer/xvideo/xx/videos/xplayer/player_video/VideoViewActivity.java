/*
 * The completion listener, the popup button and play() share position and the video list, so
 * advancing position before calling play() is what picks the next entry. The popup passes the
 * current list, index and playback time to FloatingViewService and closes this screen.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.player_video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.BaseActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.media.VideoInfo;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.services.FloatingViewService;

/**
 * Plays the entry at EXTRA_POSITION of EXTRA_VIDEOS, from START_FROM (ms) when given. At the end
 * it plays the next entry when "switch_to_next_video" (BaseActivity.switchToNextVideo) is on, else
 * it closes.
 */
public class VideoViewActivity extends BaseActivity {
	private VideoView videoView;
	private TextView titleView;
	private ArrayList<VideoInfo> videos;
	private int position;

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_view);
		videoView = (VideoView) findViewById(R.id.video_view);
		titleView = (TextView) findViewById(R.id.title);
		// The extra must hold an ArrayList of VideoInfo, and EXTRA_POSITION must be a valid index
		// into it.
		videos = (ArrayList<VideoInfo>) getIntent().getSerializableExtra("EXTRA_VIDEOS");
		position = getIntent().getIntExtra("EXTRA_POSITION", 0);
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The bound check stops at the last entry; with two videos, the end of entry 1
				// finishes the activity even when switching is on.
				if (switchToNextVideo && position + 1 < videos.size()) {
					position++;
					// Each following entry starts at 0; only the first one honours START_FROM.
					play(0);
				} else {
					finish();
				}
			}
		});
		findViewById(R.id.popup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startService(new Intent(VideoViewActivity.this, FloatingViewService.class)
						.putExtra("EXTRA_VIDEOS", videos)
						.putExtra("EXTRA_POSITION", position)
						.putExtra("START_FROM", videoView.getCurrentPosition()));
				finish();
			}
		});
		play(getIntent().getIntExtra("START_FROM", 0));
	}

	private void play(int startFrom) {
		VideoInfo video = videos.get(position);
		titleView.setText(video.title);
		videoView.setVideoPath(video.path);
		// 0 means play from the start, so no seek is made.
		if (startFrom > 0) {
			videoView.seekTo(startFrom);
		}
		videoView.start();
	}
}
