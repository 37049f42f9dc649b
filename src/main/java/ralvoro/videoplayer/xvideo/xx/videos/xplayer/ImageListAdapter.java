/*
 * List adapter that pairs a list of image URLs with a list of titles by position. Each row shows
 * its title and loads the matching image with Glide. Rows are reused through a ViewHolder stored
 * as the view tag, so inflation and view lookups happen only for new rows.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<String> imageUrls = new ArrayList<>();
    private Activity activity;
    int screenWidth;
    ArrayList<String> titles = new ArrayList<>();
    String tag = "ListAdapter";

    /**
     * The given lists are kept as they are. The row count follows the URL list, so the title list
     * must be at least as long.
     */
    public ImageListAdapter(Activity mainclass, ArrayList<String> urls, ArrayList<String> title) {
        this.inflater = (LayoutInflater) mainclass.getSystemService("layout_inflater");
        this.activity = mainclass;
        this.imageUrls = urls;
        this.titles = title;
    }

    public final int getCount() {
        return this.imageUrls.size();
    }

    /**
     * This returns the position itself rather than the row's data.
     */
    public final Object getItem(int position) {
        return position;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        // The screen width is refreshed from the display metrics on every row bind.
        this.screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        if (view == null) {
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.layout_back_activity_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.image = (ImageView) inflate.findViewById(R.id.imglogo);
            holder.title = (TextView) inflate.findViewById(R.id.txtname);
            inflate.setTag(holder);
            view = inflate;
        } else {
            // A recycled row already carries its holder, so only the text and the image are
            // replaced.
            holder = (ViewHolder) view.getTag();
        }
        holder.title.setText(this.titles.get(position));
        Glide.with(this.activity).load(this.imageUrls.get(position)).into(holder.image);
        System.gc();
        return view;
    }

    public final class ViewHolder {
        TextView title;
        ImageView image;
    }
}
