/*
 * Backs a grid of app entries from three parallel lists of links, names and icon sources. The
 * entry count comes from the names list, getItem returns the entry's link, and getView fills a row
 * with the name and the icon.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.R;

/**
 * Shows each app's name with its icon. The lists are kept by reference.
 */
public final class GridAppAdapter extends BaseAdapter {
	private final Activity activity;
	private final ArrayList<String> links, names, icons;

	public GridAppAdapter(Activity activity, ArrayList<String> links, ArrayList<String> names, ArrayList<String> icons) {
		this.activity = activity;
		this.links = links;
		this.names = names;
		this.icons = icons;
	}

	public final int getCount() {
		// links and icons must be at least as long as names, or getItem or getView throws for the
		// last positions.
		return names.size();
	}

	public final Object getItem(int position) {
		return links.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated only when no recycled one is passed in; a reused row just has its
			// text and image replaced.
			view = LayoutInflater.from(activity).inflate(R.layout.layout_back_activity_list_item, parent, false);
		}
		((TextView) view.findViewById(R.id.txtname)).setText(names.get(position));
		// Glide loads the icon source asynchronously into the row's image view and ties the
		// request to the activity's lifecycle.
		Glide.with(activity).load(icons.get(position)).into((ImageView) view.findViewById(R.id.imglogo));
		return view;
	}
}
