/*
 * Serves two SQLite tables, playlists and tracks, through content URIs. table() maps each URI to
 * its table, and every query, insert, update and delete goes through one SQLiteOpenHelper created
 * in onCreate. Queries carry a notification URI and writes notify it, so loaders watching a table
 * reload after a change. Tracks refer to playlists only by name, with no foreign key.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;

/**
 * Keeps the playlists and their tracks (and the played-video record) in SQLite.
 */
public final class MyProvider extends ContentProvider {
	public static final String AUTHORITY = "ralvoro.videoplayer.xvideo.xx.videos.xplayer.provider";
	private static final String PLAYLISTS = "playlists", TRACKS = "tracks";
	public static final Uri PLAYLIST_URI = Uri.parse("content://" + AUTHORITY + "/" + PLAYLISTS);
	public static final Uri TRACK_URI = Uri.parse("content://" + AUTHORITY + "/" + TRACKS);
	public static final String PLAYLIST_NAME = "playlist_name", SOURCE = "source", PATH = "path";

	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		// Codes 0 and 1 are the values that table() switches on.
		MATCHER.addURI(AUTHORITY, PLAYLISTS, 0);
		MATCHER.addURI(AUTHORITY, TRACKS, 1);
	}

	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		// The database file is opened lazily on the first getReadableDatabase or
		// getWritableDatabase call, not here.
		helper = new SQLiteOpenHelper(getContext(), "playlists.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// UNIQUE makes a second playlist with the same name fail to insert.
				db.execSQL("CREATE TABLE " + PLAYLISTS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ PLAYLIST_NAME + " TEXT NOT NULL UNIQUE)");
				// path is NOT NULL, so a Track with a null path cannot be stored; playlist_name
				// stays null on played-video rows.
				db.execSQL("CREATE TABLE " + TRACKS + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_id TEXT, title TEXT, "
						+ "name TEXT, " + PATH + " TEXT NOT NULL, duration TEXT, date_added TEXT, resolution TEXT, "
						+ "bucket_id TEXT, bucket_name TEXT, " + SOURCE + " TEXT, " + PLAYLIST_NAME + " TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	private static String table(Uri uri) {
		switch (MATCHER.match(uri)) {
			case 0:
				return PLAYLISTS;
			case 1:
				return TRACKS;
			default:
				// Every public operation goes through table(), so an unknown URI throws before the
				// database is touched.
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/** A track row's values; the caller adds the playlist name or the source. */
	public static ContentValues toValues(Track track) {
		// The keys must match the column names in the CREATE TABLE statement above.
		ContentValues values = new ContentValues();
		values.put("track_id", track.id);
		values.put("title", track.title);
		values.put("name", track.name);
		values.put(PATH, track.path);
		values.put("duration", track.duration);
		values.put("date_added", track.dateAdded);
		values.put("resolution", track.resolution);
		values.put("bucket_id", track.bucketId);
		values.put("bucket_name", track.bucketName);
		values.put(SOURCE, track.source);
		return values;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
		// Ties the cursor to this URI, so the notifyChange calls in the write methods make its
		// observers reload.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = helper.getWritableDatabase().insert(table(uri), null, values);
		// SQLiteDatabase.insert returns -1 when a constraint such as the UNIQUE name or the NOT
		// NULL path fails; the caller then gets null and no change is announced.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		// The new row's URI is the table URI with the row id appended.
		return ContentUris.withAppendedId(uri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
		// Observers are notified even when no row matched.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
