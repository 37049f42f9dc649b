/*
 * Shows a spinner of sort orders from the entries_sort array. Choosing one lets SortItemListener
 * replace the content with a SortedVideosFragment for that position. The last saved position is
 * restored when the view is built.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters.SpinnerAdapter;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;

public final class SortFragment extends BaseVideoFragment {
	private static final int sortLoaderId = "MainCategories".hashCode();
	private Spinner sortSpinner;
	private ArrayAdapter<String> sortAdapter;
	private ImageView iconView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_videos_and_categories, container, false);
		sortSpinner = (Spinner) view.findViewById(R.id.spinner);
		String[] sortArray = getResources().getStringArray(R.array.entries_sort);
		iconView = (ImageView) view.findViewById(R.id.img1);
		sortAdapter = new SpinnerAdapter(getActivity(), sortArray, SpinnerAdapter.SpinnerMode.SORT, 0);
		sortAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(sortAdapter);
		// The listener is attached before the saved selection is applied, so the restored order
		// reaches it.
		sortSpinner.setOnItemSelectedListener(new SortItemListener(SortFragment.this));
		int selectedPosition = Utils.getIntPref(getActivity(), "SPINNER_POSITION_SORT");
		// The saved position is checked against the entry count; for example, a saved 7 with four
		// entries falls back to 0.
		if (selectedPosition < sortAdapter.getCount()) {
			sortSpinner.setSelection(selectedPosition);
		} else {
			sortSpinner.setSelection(0);
		}

		return view;
	}

}
