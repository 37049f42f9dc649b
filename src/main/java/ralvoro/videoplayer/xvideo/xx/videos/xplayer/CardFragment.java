/*
 * Fragment that shows one title string in a simple card layout. Callers build it with newInstance,
 * which stores the title; onCreate reads it back and onCreateView displays it.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The title is kept in the arguments bundle, so an instance the system recreates keeps it.
 */
@SuppressLint({"ValidFragment"})
public final class CardFragment extends Fragment {
    private String title;

    public static CardFragment newInstance(String title) {
        CardFragment cardFragment = new CardFragment();
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        cardFragment.setArguments(arguments);
        return cardFragment;
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This requires an instance built by newInstance, since the title comes only from the
        // arguments bundle.
        this.title = getArguments().getString("title");
    }

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflating with a null parent means the container's layout parameters are not applied to
        // the card's root view.
        View view = layoutInflater.inflate(R.layout.gift_fr_simple_card, null);
        ((TextView) view.findViewById(R.id.card_title_tv)).setText(this.title);
        return view;
    }
}
