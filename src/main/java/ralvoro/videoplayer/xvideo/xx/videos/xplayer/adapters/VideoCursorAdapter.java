/*
 * Maps each cursor column named in from onto the matching view id in to, inside one row_video
 * layout per row.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters;

import android.content.Context;
import android.widget.SimpleCursorAdapter;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

/**
 * A video row per media store row; it has no cursor until the loader delivers one.
 */
public final class VideoCursorAdapter extends SimpleCursorAdapter {
	public VideoCursorAdapter(Context context, String[] from, int[] to) {
		// Flags 0 means the adapter registers no content observer of its own.
		super(context, R.layout.row_video, null, from, to, 0);
	}
}
