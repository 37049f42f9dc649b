/*
 * Shows a spinner of video categories. onCreateView inflates the layout and starts a
 * CategoriesLoader that yields a set of names. When the load finishes, those names follow an "all"
 * entry in a SpinnerAdapter, and CategoryItemListener shows the matching BucketVideosFragment. The
 * last chosen position is restored from an int preference.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.HashSet;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters.SpinnerAdapter;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.loaders.CategoriesLoader;

@SuppressWarnings("deprecation")
public final class CategoriesFragment extends BaseVideoFragment {
	/**
	 * String.hashCode is defined by the language, so this id is the same on every run.
	 */
	private static final int categoriesLoaderId = "MainCategories".hashCode();
	private Spinner categorySpinner;
	/**
	 * Nothing here changes viewMode, so the folder icon is always shown.
	 */
	private int viewMode = 2;
	ImageView iconView;
	private	ArrayAdapter<String> categoryAdapter;
	private HashSet<String> categories = new HashSet<>();

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_videos_and_categories, container, false);
		categorySpinner = (Spinner) view.findViewById(R.id.spinner);
		iconView = (ImageView) view.findViewById(R.id.img1);
		if (viewMode == 2) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.icon_folder);
		}
		// Uses the activity's LoaderManager. forceLoad makes the loader run again even when
		// initLoader hands back one that already exists.
		getActivity().getLoaderManager().initLoader(categoriesLoaderId, savedInstanceState, categoriesCallbacks).forceLoad();
		return view;
	}

	@SuppressWarnings("deprecation")
	private LoaderManager.LoaderCallbacks<HashSet<String>> categoriesCallbacks = new LoaderManager.LoaderCallbacks() {

		@Override
		public final Loader<HashSet<String>> onCreateLoader(int arg0, Bundle arg1) {
			final Context context = getActivity().getApplicationContext();
			return new CategoriesLoader(context, context);
		}

		@Override
		public final void onLoadFinished(Loader arg0, Object data) {
			HashSet<String> result = (HashSet<String>) data;
			// A null result leaves the spinner untouched. HashSet has no defined order, so the
			// categories after "all" appear in hash order, not sorted.
			if (result != null) {
				categories = result;

				ArrayList<String> stringArray = new ArrayList<>();
				String[] categories1 = new String[0];
				stringArray.add(getString(R.string.all));
				for (String category : categories) {
					stringArray.add(category);
				}
				SpinnerAdapter.SpinnerMode mode = SpinnerAdapter.SpinnerMode.CATEGORIES;
				categories1 = stringArray.toArray(categories1);
				categoryAdapter = new SpinnerAdapter(getActivity(), categories1, mode, 2);
				categoryAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
				categorySpinner.setAdapter(categoryAdapter);
				// The listener is attached before the saved selection is applied, so the restored
				// choice reaches it.
				categorySpinner.setOnItemSelectedListener(new CategoryItemListener(CategoriesFragment.this));

				int selectedPosition = Utils.getIntPref(getActivity(), "SPINNER_POSITION_CATEGORIES");
				// An out-of-range saved position falls back to "all"; for example, a saved 5 with
				// four entries selects 0.
				if (selectedPosition < categoryAdapter.getCount()) {
					categorySpinner.setSelection(selectedPosition);
				} else {
					categorySpinner.setSelection(0);
				}
			}
		}

		@Override
		public final void onLoaderReset(Loader arg0) {
		}

	};
}
