/*
 * Base for fragments that fill a list from a cursor loader. Subclasses supply the loader through
 * createLoader, and finished loads are swapped into the shared SimpleCursorAdapter, which is
 * detached from its cursor when the loader resets.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

@SuppressWarnings("deprecation")
public abstract class BaseLoaderFragment extends BaseVideoFragment implements LoaderManager.LoaderCallbacks {
	protected final String tag2 = getClass().getSimpleName();
	protected Class<?> fragmentClass = getClass();
	
	protected AbsListView listView;
	protected SimpleCursorAdapter adapter;
	protected boolean firstLoad = true;
	protected static int loaderId = 3242234;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	abstract protected Loader<Cursor> createLoader();

	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return createLoader();
	}

	/**
	 * A null cursor is ignored, so the adapter keeps showing its previous rows. swapCursor does
	 * not close the old cursor; closing it is left to the loader.
	 */
	public void onLoadFinished(Loader loader, Object data) {
		final Cursor cursor = (Cursor) data;
		if (adapter != null && cursor != null) {
			adapter.swapCursor(cursor);
		}
	}

	public void onLoaderReset(Loader loader) {
		if (adapter != null) {
			adapter.swapCursor(null);
		}
	}
}
