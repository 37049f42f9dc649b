/*
 * Queries every external video through a CursorLoader, sorted by the order index stored in the
 * fragment's arguments under EXTRA_SORT.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Every video, in the order of the sort spinner's entry (entries_sort).
 */
public final class SortedVideosFragment extends VideoListFragment {
	/**
	 * Indexed by the sort argument, so newInstance must get 0 to 3; 1, for example, lists the most
	 * recently added video first.
	 */
	private static final String[] SORT_ORDERS = {
			MediaStore.Video.Media.TITLE + " ASC",
			MediaStore.Video.Media.DATE_ADDED + " DESC",
			MediaStore.Video.Media.SIZE + " DESC",
			MediaStore.Video.Media.DURATION + " DESC" };

	public static SortedVideosFragment newInstance(int sort) {
		Bundle bundle = new Bundle();
		bundle.putInt("EXTRA_SORT", sort);
		SortedVideosFragment fragment = new SortedVideosFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected final Loader<Cursor> createLoader() {
		// Arguments survive re-creation of the fragment, so the sort is read from them and not
		// kept in a field.
		return new CursorLoader(getActivity(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null,
				SORT_ORDERS[getArguments().getInt("EXTRA_SORT")]);
	}
}
