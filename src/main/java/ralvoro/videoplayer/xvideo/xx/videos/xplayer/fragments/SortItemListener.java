/*
 * Turns a sort spinner choice into a SortedVideosFragment, shows it through the owning
 * SortFragment, and saves the position under the key SortFragment reads back.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;

final class SortItemListener implements AdapterView.OnItemSelectedListener {
	final SortFragment fragment;

	SortItemListener(SortFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position is an index into entries_sort, so that array's order decides which sort is
		// meant.
		Fragment sortFragment = SortedVideosFragment.newInstance(position);
		fragment.showFragment(sortFragment);
		Utils.setIntPref(fragment.getActivity(), "SPINNER_POSITION_SORT", position);
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
