/*
 * Gathers small helpers: int preferences, text for durations and dates, a check that some activity
 * can handle an intent, and a task that records a played video through MyProvider.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.MyProvider;

public final class Utils {

	/** An int from the default SharedPreferences, 0 when unset. */
	public static int getIntPref(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
	}

	public static void setIntPref(Context context, String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
	}

	/** "mm:ss", or "h:mm:ss" from an hour on. */
	public static String formatDuration(long seconds) {
		// For 3725 s, h = 1, m = 125 / 60 = 2 and s = 5, giving "1:02:05"; 125 s gives "02:05".
		long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
		if (h > 0) {
			// Locale.US keeps the digits ASCII whatever the device locale is.
			return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
		}
		return String.format(Locale.US, "%02d:%02d", m, s);
	}

	public static String formatDate(long secondsSinceEpoch) {
		// Seconds are multiplied into milliseconds for Date; the text follows the default locale's
		// default date style.
		return DateFormat.getDateInstance().format(new Date(secondsSinceEpoch * 1000));
	}

	public static boolean isIntentResolvable(Context context, Intent intent) {
		// resolveActivity returns null when no installed activity matches the intent.
		return intent.resolveActivity(context.getPackageManager()) != null;
	}

	/** Records a played video as a track row; run off the main thread. */
	public static final class StudioVideoInsserTask implements Runnable {
		private final Context context;
		private final Track track;

		public StudioVideoInsserTask(Context context, Track track) {
			// The application context keeps the task from holding on to an activity while it runs.
			this.context = context.getApplicationContext();
			this.track = track;
		}

		@Override
		public void run() {
			ContentValues values = MyProvider.toValues(track);
			// Marks the row as a played-video record; no playlist name is put, so that column
			// stays null.
			values.put(MyProvider.SOURCE, "studiovideo");
			context.getContentResolver().insert(MyProvider.TRACK_URI, values);
		}
	}
}
