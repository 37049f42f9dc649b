/*
 * Shared base for the video fragments. It picks the list or grid layout from BaseActivity.themeId,
 * opens a tapped video, and swaps fragments into the host activity's main layout. Behaviour
 * depends on BaseActivity statics that are loaded at startup and changed in settings.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.BaseActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.Track;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.Utils;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.media.VideoInfo;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.player_video.VideoViewActivity;

public class BaseVideoFragment extends Fragment {
	protected final String tag = getClass().getSimpleName();
	
	/**
	 * Maps themeId 1, 2 and 3 to the two-, three- and four-column grids. Any other value,
	 * including the default 0, gives the plain list.
	 */
	protected static int getLayoutId() {
		int layoutId;
		switch (BaseActivity.themeId) {
			case 1:
				 layoutId = R.layout.fragment_grid2;
				 break;
			case 2:
				layoutId = R.layout.fragment_grid3;
				break;
			case 3:
				layoutId = R.layout.fragment_grid4;
				break;
			default:
				layoutId = R.layout.fragment_list;
		}

		return layoutId;
	}
	
	/**
	 * mainVideoViewer chooses the path here. When true, the whole cursor goes to VideoViewActivity.
	 * When false, a Track is recorded and the file is handed to an external app.
	 */
	protected final void openVideo(final Context context, final Cursor cursor, final int position) {
		// Read from the tapped row before any cursor movement; only the external-player path uses
		// it.
		String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
		if (BaseActivity.mainVideoViewer) {
			String pathPlaylist;
			String id;
			String title;
			String bucketId;
			String bucketName;
			int duration;
			long dateAdded;
			ArrayList<VideoInfo> infos = new ArrayList<>();
			// The loop walks every row, so the playlist matches the cursor order and position
			// indexes into it. For example, tapping the third of ten rows sends ten entries with
			// position 2.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					pathPlaylist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
					id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
					title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
					bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
					bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
					duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
					dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
					VideoInfo info = new VideoInfo();
					int width = 0, height = 0;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
						height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
					}
					// Each VideoInfo carries only duration, title and path.
					info.duration = duration;
					info.title = title;
					info.path = pathPlaylist;
					infos.add(info);
				} while (cursor.moveToNext());
			}
			// VideoInfo is Serializable, so the ArrayList travels as a serializable extra.
			Intent intent = new Intent(context, VideoViewActivity.class)
					.putExtra("EXTRA_VIDEOS", infos)
					.putExtra("EXTRA_POSITION", position).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			// Returning here skips both the Track record and the external player.
			return;
		}
		
		String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
		String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
		String pathPlaylist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
		String id = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID));
		String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
		long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
		long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
		final Track data = new Track();
		int width = 0, height = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
			height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
			// Resolution is stored as width_height, for example 1920_1080. The WIDTH and HEIGHT
			// columns are only read on Jelly Bean and later.
			data.resolution = width + "_" + height;
		}
		// DURATION is in milliseconds and is converted to whole seconds before formatting; for
		// example, 125000 becomes 125.
		data.duration = Utils.formatDuration(duration / 1000);
		data.dateAdded = Utils.formatDate(dateAdded);
		data.id = id;
		data.title = title;
		data.bucketName = bucketName;
		data.bucketId = bucketId;
		data.path = pathPlaylist;
		data.source = "studiovideo";
		try { //子线程插入数据
			// The Track is recorded before the file checks below, so a missing or unreadable file
			// is still recorded.
			new Thread(new Utils.StudioVideoInsserTask(context, data)).start();
		} catch (Exception e) { e.printStackTrace(); }

		Context context1 = getActivity();
		// Three checks run in order: empty path, missing file, unreadable file. Each shows a toast
		// and stops.
		if (TextUtils.isEmpty(path)) {
			Toast.makeText(context1, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
			return;
		}

		// Open the file with an external player
		File file = new File(path);
		if (!file.exists()) {
			Toast.makeText(context1, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
			return;
		}

		if (!file.canRead()) {
			Toast.makeText(context1, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
			return;
		}

		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent();
		intent.setAction(android.content.Intent.ACTION_VIEW);
		// The MIME type is guessed from the file name's extension; an unknown extension gives
		// null, leaving the intent typed only by its URI.
		String mimeType = URLConnection.guessContentTypeFromName(uri.toString());
		intent.setDataAndType(uri, mimeType);
		// The external app is started only when Utils.isIntentResolvable accepts the intent;
		// otherwise a toast reports that no app can open it.
		if (Utils.isIntentResolvable(context1, intent)) {
			context1.startActivity(intent);
		} else {
			Toast.makeText(context1, R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Replaces whatever is in mainLayout without adding to the back stack; a null fragment is
	 * ignored.
	 */
	protected final void showFragment(Fragment fragment) {
		if (fragment != null)
			getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.mainLayout, fragment)
				.commit();
	}
	
}
