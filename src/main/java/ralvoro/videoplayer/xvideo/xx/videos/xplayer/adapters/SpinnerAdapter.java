/*
 * Fills a spinner with the given string array, one platform simple spinner row per entry; the enum
 * names the two kinds of spinner that build it.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The sort and folder spinners' adapter over their entries.
 */
public final class SpinnerAdapter extends ArrayAdapter<String> {
	public enum SpinnerMode { SORT, CATEGORIES }

	public SpinnerAdapter(Context context, String[] items, SpinnerMode mode, int viewMode) {
		super(context, android.R.layout.simple_spinner_item, items);
	}
}
