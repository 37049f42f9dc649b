/*
 * Screen that adds a track from the launch intent to a playlist picked from a loader-backed list.
 * Picking a row, or pressing OK, runs the add on a worker thread. The outcome returns through a
 * main-thread Handler that toasts success or failure and then finishes. The add button launches
 * MakeMyPlaylistActivity for a result; the returned title is stored as a new playlist and shown by
 * restarting the loader.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.MyProvider;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.PlaylistDao;

public class PlaylistActivity extends Activity implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    private ImageView addButton;
    private ListView listView;
    private Track track;
    protected PlaylistAdapter playlistAdapter;
    /**
     * This is bound to the main thread's looper at construction, so runnables posted from worker
     * threads can touch the UI.
     */
    private Handler handler = new Handler();

    /**
     * Only a successful add sets RESULT_OK. On failure no result is set, so the caller receives
     * the default canceled result.
     */
    final void addToFavorites(final String playlistName) {
        new Thread(new Runnable() {
            public final void run() {
                final boolean addToFavorite = PlaylistDao.addToPlaylist(getApplicationContext(), track, playlistName);
                handler.post(new Runnable() {
                    public final void run() {
                        if (addToFavorite) {
                            // The toast text joins the track title and the added message with a
                            // space.
                            Toast.makeText(PlaylistActivity.this, new StringBuilder(String.valueOf(track.title)).append(" ").append(PlaylistActivity.this.getResources().getString(R.string.added_in_favorite)).toString(), Toast.LENGTH_SHORT).show();
                            // The screen finishes whether or not the add worked.
                            setResult(RESULT_OK);
                        } else {
                            Toast.makeText(PlaylistActivity.this, new StringBuilder(String.valueOf(track.title)).append(" ").append(PlaylistActivity.this.getResources().getString(R.string.cannot_add_into_favorite)).toString(), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This reacts only to an OK result for request 3340, the code the add button uses. The
        // returned EXTRA_ALBUM_TITLE names the new playlist.
        if (RESULT_OK == resultCode && 3340 == requestCode) {
            final String albumTitle = intent.getStringExtra("EXTRA_ALBUM_TITLE");
            new Thread(new Runnable() {
                public final void run() {
                    final boolean createPlaylist = PlaylistDao.createPlaylist(PlaylistActivity.this.getApplicationContext(), albumTitle);
                    handler.post(new Runnable() {
                        public final void run() {
                            // Success restarts loader 12345 so the list re-queries and shows the
                            // new playlist. Failure keeps the list as it was and shows a long
                            // toast.
                            if (createPlaylist) {
                                PlaylistActivity.this.getLoaderManager().restartLoader(12345, null, PlaylistActivity.this);
                                return;
                            }
                            Toast.makeText(PlaylistActivity.this, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }).start();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                return;
            // OK adds the track under an empty playlist name rather than a name picked from the
            // list.
            case R.id.ok:
                addToFavorites("");
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        // This must run before any content is added to the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        if (this.track == null) {
            finish();
        }
        setContentView(R.layout.activity_move_to_playlist);
        listView = (ListView) findViewById(R.id.grid);
        addButton = (ImageView) findViewById(R.id.newButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(PlaylistActivity.this, MakeMyPlaylistActivity.class);
                startActivityForResult(intent, 3340);
            }
        });
        Button button = (Button) findViewById(R.id.cancel);
        Button button2 = (Button) findViewById(R.id.ok);
        button.setOnClickListener(this);
        button2.setOnClickListener(this);
        String[] from = new String[]{"playlist_name"};
        int[] to = new int[]{R.id.title};
        playlistAdapter = new PlaylistAdapter(this, from, to);
        listView.setAdapter(playlistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The adapter's item is its cursor positioned at the tapped row, so playlist_name
                // is read for that row.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
                if (cursor != null) {
                    addToFavorites(cursor.getString(cursor.getColumnIndex("playlist_name")));
                }
            }
        });
        // Loader 12345 is created on first start and reused afterwards; the same id is restarted
        // after a playlist is created.
        getLoaderManager().initLoader(12345, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // This loads all playlist rows with every column, unfiltered and unsorted.
        return new CursorLoader(this, MyProvider.PLAYLIST_URI, null, null, null, null);
    }

    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // A null cursor is ignored, which leaves the current rows in place.
        if (playlistAdapter != null && cursor != null) {
            playlistAdapter.swapCursor(cursor);
        }
    }

    public void onLoaderReset(Loader loader) {
        // Clearing the adapter when the loader resets keeps the list from reading a cursor that is
        // about to be closed.
        if (playlistAdapter != null) {
            playlistAdapter.swapCursor(null);
        }
    }

    /**
     * Maps the playlist_name column to the title view in row_add_to_playlist rows. Flags of 0 mean
     * the adapter registers no content observer of its own.
     */
    protected final class PlaylistAdapter extends SimpleCursorAdapter {
        public PlaylistAdapter(Context context, String[] from, int[] to) {
            super(context, R.layout.row_add_to_playlist, null, from, to, 0);
            LayoutInflater.from(context).inflate(R.layout.row_add_to_playlist, null);
        }

        public final void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
        }
    }
}
