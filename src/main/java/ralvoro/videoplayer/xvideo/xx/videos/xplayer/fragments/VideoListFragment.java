/*
 * Gives subclasses a video list. onCreateView inflates getLayoutId() and finds the list view by
 * R.id.grid. setupList then attaches a cursor adapter that shows each title and restarts the
 * loader with this fragment as callbacks, so a subclass supplies only createLoader().
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters.VideoCursorAdapter;

/**
 * A list (or grid, by the "layout" setting) of the videos that createLoader() queries.
 */
public abstract class VideoListFragment extends BaseLoaderFragment {

	/**
	 * The activity's LoaderManager is shared by every list, so the loader is restarted to run
	 * this fragment's own query.
	 */
	protected void setupList() {
		String[] from = new String[] { MediaStore.Video.Media.TITLE };
		int[] to = new int[] { R.id.title };
		// The adapter starts with no cursor; the loader callbacks on this fragment have to supply
		// one.
		adapter = new VideoCursorAdapter(getActivity(), from, to);
		listView.setAdapter(adapter);
		getActivity().getLoaderManager().restartLoader(loaderId, null, this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A cursor adapter's item at a position is its cursor moved to that row, and
				// openVideo reads from it.
				openVideo(getActivity(), (Cursor) parent.getItemAtPosition(position), position);
			}
		});
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(getLayoutId(), container, false);
		listView = (AbsListView) layout.findViewById(R.id.grid);
		// setupList uses listView, so it has to run after the lookup above.
		setupList();
		return layout;
	}
}
