/*
 * Turns playlist actions into provider calls on the playlists and tracks URIs and reduces each
 * result to a boolean: a non-null inserted URI, or an updated row count above zero.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.db;

import android.content.ContentValues;
import android.content.Context;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;

/**
 * Playlist writes through MyProvider; called off the main thread.
 */
public final class PlaylistDao {

	/** False when the name exists already or the write fails. */
	public static boolean createPlaylist(Context context, String name) {
		ContentValues values = new ContentValues();
		values.put(MyProvider.PLAYLIST_NAME, name);
		// MyProvider returns null when the insert fails, and a clash with the UNIQUE name is one
		// such failure.
		return context.getContentResolver().insert(MyProvider.PLAYLIST_URI, values) != null;
	}

	/** Writes a track row for the playlist; "" is the favourites list. */
	public static boolean addToPlaylist(Context context, Track track, String name) {
		ContentValues values = MyProvider.toValues(track);
		values.put(MyProvider.PLAYLIST_NAME, name);
		return context.getContentResolver().insert(MyProvider.TRACK_URI, values) != null;
	}

	/** Moves the track's playlist rows (matched by path); false when it is in no playlist. */
	public static boolean moveToPlaylist(Context context, Track track, String name) {
		ContentValues values = new ContentValues();
		values.put(MyProvider.PLAYLIST_NAME, name);
		// IS NOT NULL leaves out played-video rows, which have no playlist name; every playlist
		// row with this path is moved, so a video held in two playlists ends up twice in the
		// target.
		return context.getContentResolver().update(MyProvider.TRACK_URI, values,
				MyProvider.PATH + " = ? AND " + MyProvider.PLAYLIST_NAME + " IS NOT NULL", new String[] { track.path }) > 0;
	}
}
