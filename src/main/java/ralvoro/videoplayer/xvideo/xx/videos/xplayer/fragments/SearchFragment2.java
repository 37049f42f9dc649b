/*
 * Shows videos whose title contains the query given at creation, in the list or grid layout chosen
 * by the theme; tapping an item opens it through openVideo.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters.VideoCursorAdapter;

@SuppressWarnings("deprecation")
public final class SearchFragment2 extends VideoListFragment {
	private String query;
	protected static int SEARCH_LOADER_ID = "SearchMedia".hashCode();

	public static SearchFragment2 newInstance(String query) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_QUERY", query);
		SearchFragment2 fragment = new SearchFragment2();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected final Loader<Cursor> createLoader() {
		String selection = null;
		String[] selectionArgs = null;

		// A null or empty query adds no filter and lists every video. A query such as "cat"
		// becomes title like "%cat%", which SQLite matches case-insensitively for ASCII letters.
		if (!TextUtils.isEmpty(query)) {
			selection = MediaStore.Video.Media.TITLE + " like ?";
			selectionArgs = new String[] { "%" + query + "%" };
		}

		Log.i("getCursorLoader", "" + query);
		Log.i("getCursorLoader", "" + selection);
		return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
	}

	@Override
	protected final void setupList() {
		String[] from = new String[] { MediaStore.Video.Media.TITLE };
		int[] to = new int[] { R.id.title };
		adapter = new VideoCursorAdapter(getActivity(), from, to);
		listView.setAdapter(adapter);
		// restartLoader discards any earlier load under this id, so a new query never shows
		// results from the previous one.
		getActivity().getLoaderManager().restartLoader(SEARCH_LOADER_ID, null, this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The adapter returns its cursor moved to the tapped row, and position becomes the
				// playlist index.
				Cursor cursor = (Cursor)parent.getItemAtPosition(position);				
				openVideo(getActivity(), cursor, position);
			}
		});
	}

	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Without arguments the query stays null, so all videos are listed.
			query = args.getString("EXTRA_QUERY");
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(getLayoutId(), container, false);
		// Every layout getLayoutId can return must contain an AbsListView with id grid, or this
		// cast and setupList fail.
		listView = (AbsListView) layout.findViewById(R.id.grid);
		setupList();
		return layout;
	}
}
