/*
 * Builds the search screen. On every change the field's text goes to a new SearchFragment2, which
 * is handed to showFragment, and a search with empty text is shown once when the view is first
 * created.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.views.MyAutoCompleteTextView;

/**
 * A search field above mainLayout, which lists the videos whose titles hold the text.
 */
public final class SearchFragment extends BaseVideoFragment {

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search, container, false);
		MyAutoCompleteTextView searchField = (MyAutoCompleteTextView) view.findViewById(R.id.search);
		searchField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every keystroke, so each change builds a fresh SearchFragment2 instead
				// of updating the previous one.
				showFragment(SearchFragment2.newInstance(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// Gives results before any typing, since the watcher fires only when the text changes.
		showFragment(SearchFragment2.newInstance(""));
		return view;
	}
}
