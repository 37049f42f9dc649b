/*
 * Screen that moves a track, passed in the launch intent, into another playlist chosen from a
 * list. A cursor loader fills the list from the playlist content URI. Tapping a row runs the move
 * on a background thread and posts the outcome back through a main-thread Handler, which shows a
 * toast, sets the result and finishes. The add button opens MakeMyPlaylistActivity for a result,
 * and a returned title is saved as a new playlist before the loader is restarted.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.MyProvider;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.db.PlaylistDao;

public class OtherPlaylistActivity extends Activity implements LoaderManager.LoaderCallbacks, View.OnClickListener {
    private ImageView addButton;
    private LinearLayout promptLayout;
    private ListView listView;
    private String trackName;
    private Track track;
    protected OtherPlaylistAdapter playlistAdapter;
    /**
     * This is created on the main thread during construction, so posted runnables run where views,
     * toasts and finish may be used.
     */
    private Handler handler = new Handler();

    /**
     * Database work runs off the main thread, and only the boolean outcome crosses back through
     * the handler.
     */
    final void moveToPlaylist(final String playlistName) {
        new Thread(new Runnable() {
            public final void run() {
                final boolean movedToPlaylist = PlaylistDao.moveToPlaylist(getApplicationContext(), track, playlistName);
                handler.post(new Runnable() {
                    public final void run() {
                        if (movedToPlaylist) {
                            Toast.makeText(OtherPlaylistActivity.this, new StringBuilder(String.valueOf(track.title)).append(" ").append(getResources().getString(R.string.moved_to_playlist)).append(" ").append(playlistName).toString(), Toast.LENGTH_SHORT).show();
                            // The caller sees OK only after a successful move; the screen finishes
                            // in both cases.
                            setResult(RESULT_OK);
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Only request 3340 is handled, which is the code the add button uses to start
     * MakeMyPlaylistActivity, and only when that activity returned OK. The new title comes from
     * the EXTRA_ALBUM_TITLE extra.
     */
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (RESULT_OK == resultCode && 3340 == requestCode) {
            final String albumTitle = intent.getStringExtra("EXTRA_ALBUM_TITLE");
            new Thread(new Runnable() {
                public final void run() {
                    final boolean createPlaylist = PlaylistDao.createPlaylist(OtherPlaylistActivity.this.getApplicationContext(), albumTitle);
                    handler.post(new Runnable() {
                        public final void run() {
                            // On success, loader 12345 is restarted so the list re-queries and
                            // includes the new playlist. On failure, a long toast is shown and the
                            // list is left as it was.
                            if (createPlaylist) {
                                OtherPlaylistActivity.this.getLoaderManager().restartLoader(12345, null, OtherPlaylistActivity.this);
                                return;
                            }
                            Toast.makeText(OtherPlaylistActivity.this, R.string.playlist_created_fail, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * Cancel finishes without calling setResult, so the caller gets the default canceled result.
     * Unmatched ids do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                return;
            case R.id.ok:
                moveToPlaylist("");
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        // A window feature has to be requested before any content is set, which is why this comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        track = getIntent().getParcelableExtra("EXTRA_TRACK");
        // Without a track there is nothing to move, and returning right after finish keeps the
        // rest of setup from running.
        if (track == null) {
            finish();
            return;
        }
        trackName = track.name;
        setContentView(R.layout.activity_move_to_other_playlist);
        listView = (ListView) findViewById(R.id.grid);
        promptLayout = (LinearLayout) findViewById(R.id.promptSec);
        ((Button) findViewById(R.id.cancel)).setOnClickListener(this);
        addButton = (ImageView) findViewById(R.id.newButton);
        addButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(OtherPlaylistActivity.this, MakeMyPlaylistActivity.class);
                startActivityForResult(intent, 3340);
            }
        });
        String[] from = new String[]{"playlist_name"};
        int[] to = new int[]{R.id.title};
        playlistAdapter = new OtherPlaylistAdapter(this, from, to);
        listView.setAdapter(playlistAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // For a cursor adapter, the item is the cursor moved to the tapped row, so the
                // name is read from that row.
                Cursor cursor = (Cursor) adapterView.getItemAtPosition(position);
                if (cursor != null) {
                    moveToPlaylist(cursor.getString(cursor.getColumnIndex("playlist_name")));
                }
            }
        });
        // initLoader reuses an existing loader with this id across configuration changes, and
        // onCreateLoader builds one only when none exists.
        getLoaderManager().initLoader(12345, null, this);
    }

    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // This queries every column of every playlist row, with no selection and no sort order.
        return new CursorLoader(this, MyProvider.PLAYLIST_URI, null, null, null, null);
    }

    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        // The cursor is swapped in rather than changed, so the loader keeps ownership of it and
        // closes old cursors itself.
        if (playlistAdapter != null && cursor != null) {
            playlistAdapter.swapCursor(cursor);
        }
    }

    public void onLoaderReset(Loader loader) {
        if (playlistAdapter != null) {
            // This drops the adapter's reference before the loader closes the cursor, so the list
            // stops reading from it.
            playlistAdapter.swapCursor(null);
        }
    }

    /**
     * Binds the playlist_name column to each row's title view, using the from and to arrays that
     * onCreate passes in.
     */
    protected final class OtherPlaylistAdapter extends SimpleCursorAdapter {
        public OtherPlaylistAdapter(Context context, String[] from, int[] to) {
            super(context, R.layout.row_add_to_playlist, null, from, to, 0);
            LayoutInflater.from(context).inflate(R.layout.row_add_to_playlist, null);
        }

        public final void bindView(View view, Context context, Cursor cursor) {
            super.bindView(view, context, cursor);
            view.findViewById(R.id.title);
        }
    }
}
