/*
 * Lists videos from one bucket, matched by display name, or all videos when the name equals the
 * localized "all" label.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

public final class BucketVideosFragment extends VideoListFragment {
	private String bucketName, allLabel;

	public static BucketVideosFragment newInstance(String bucketName) {
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_ID", bucketName);
		BucketVideosFragment fragment = new BucketVideosFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected final Loader<Cursor> createLoader() {
		String selection = null;
		String[] selectionArgs = null;
		// Because the filter is on display name, buckets with the same name in different locations
		// are listed together. The name is bound as an argument rather than pasted into the SQL.
		if (!allLabel.equals(bucketName)) {
			selection = MediaStore.Video.Media.BUCKET_DISPLAY_NAME + " = ?";
			selectionArgs = new String[] { bucketName };
		}
		return new CursorLoader(getActivity(),
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, selection,
				selectionArgs, null);
	}

	public final void onCreate(Bundle savedInstanceState) {
		bucketName = getArguments().getString("EXTRA_ID");
		// The label comes from resources, so it is read here, once the fragment is attached.
		allLabel = getString(R.string.all);
		super.onCreate(savedInstanceState);
	}
}
