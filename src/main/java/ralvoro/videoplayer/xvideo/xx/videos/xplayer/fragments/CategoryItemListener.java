/*
 * Reacts to a category spinner choice by showing a BucketVideosFragment for the chosen name and
 * saving the position so CategoriesFragment can restore it.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.view.View;
import android.widget.AdapterView;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;

final class CategoryItemListener implements AdapterView.OnItemSelectedListener {
	final CategoriesFragment fragment;
	
	CategoryItemListener(CategoriesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The item is the name itself, including the "all" label at position 0.
		String bucketName = (String) parent.getItemAtPosition(position);
		fragment.showFragment(BucketVideosFragment.newInstance(bucketName));
		Utils.setIntPref(fragment.getActivity(), "SPINNER_POSITION_CATEGORIES", position);
	}
	@Override
	public final void onNothingSelected(AdapterView<?> parent) {}

}
