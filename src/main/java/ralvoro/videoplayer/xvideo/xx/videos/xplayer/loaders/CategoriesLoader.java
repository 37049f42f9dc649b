/*
 * Runs one media-store query off the main thread and collects each video's folder name into a set,
 * so a folder appears once however many videos it holds.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;

/**
 * The set of folder (bucket display) names of all videos in the media store.
 */
public final class CategoriesLoader extends AsyncTaskLoader<HashSet<String>> {
	private final Context appContext;

	public CategoriesLoader(Context context, Context appContext) {
		super(context);
		this.appContext = appContext;
	}

	@Override
	public HashSet<String> loadInBackground() {
		HashSet<String> names = new HashSet<>();
		Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media.BUCKET_DISPLAY_NAME }, null, null, null);
		// A null cursor yields an empty set.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column 0 is the only projected column; a video with no bucket name adds null to
				// the set.
				names.add(cursor.getString(0));
			}
			cursor.close();
		}
		return names;
	}
}
