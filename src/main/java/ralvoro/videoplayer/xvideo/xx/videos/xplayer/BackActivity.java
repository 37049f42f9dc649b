/*
 * Shows a grid of promoted apps downloaded as JSON with Volley. onCreate clears the shared
 * AppCatalog lists, hides the grid and ad area when there is no active network, and queues the
 * request. The success handler appends each entry's name, link and icon to AppCatalog, then binds
 * the grid. Taps go to onItemClick, which opens the tapped entry's link with a VIEW intent. Back
 * always returns to HomePage and closes this screen.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.adapters.GridAppAdapter;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.catalog.AppCatalog;

public class BackActivity extends Activity implements OnItemClickListener {
    /**
     * The gvAppList grid. It ends up bound to ImageListAdapter over the downloaded AppCatalog
     * lists, with this activity as its click listener.
     */
    GridView appList;
    LinearLayout adsLayout;

    /**
     * HomePage finishes itself when it opens this screen, so Back must start it again instead of
     * just popping this one.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, HomePage.class));
        finish();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        boolean haveConnection = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // The three lists are cleared together so they stay parallel: index i in each describes
        // the same app. Clearing also avoids duplicates when the activity is recreated.
        AppCatalog.appIcons.clear();
        AppCatalog.appNames.clear();
        AppCatalog.appLinks.clear();
        adsLayout = (LinearLayout) findViewById(R.id.adslayout);
        appList = (GridView) findViewById(R.id.gvAppList);
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a connection that is still being set up as present.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            haveConnection = true;
        }
        // With no connection the views are only hidden; the request below is still queued, and its
        // error listener only logs.
        if (!haveConnection) {
            appList.setVisibility(View.INVISIBLE);
            adsLayout.setVisibility(View.GONE);
        }
        // A new queue is made on every onCreate.
        RequestQueue queue = Volley.newRequestQueue(this);
        Request request = new StringRequest("http://catalog.example/localat/Server%20File.json", new Response.Listener<String>() {
            // Volley delivers responses on the main thread, so views can be changed here.
            public final void onResponse(String response) {
                Log.e("category responce.", "=" + response);
                try {
                    // Expects an object with a "data" array of objects holding app_name, app_link
                    // and app_icon. A missing key throws JSONException and stops the loop; entries
                    // added before it stay in the lists.
                    JSONArray jArray = new JSONObject(response).getJSONArray("data");
                    System.out.println("jArray APP--" + String.valueOf(jArray));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonData = jArray.getJSONObject(i);
                        String appName = jsonData.getString("app_name");
                        String appLink = jsonData.getString("app_link");
                        String appIcon = jsonData.getString("app_icon");
                        System.out.println("photo_url -" + appName);
                        System.out.println("photo_url -" + appLink);
                        System.out.println("photo_url -" + appIcon);
                        // All three lists grow by one per entry, which keeps their indices aligned
                        // for onItemClick.
                        AppCatalog.appIcons.add(appIcon);
                        AppCatalog.appNames.add(appName);
                        AppCatalog.appLinks.add(appLink);
                    }
                    // This is the same gvAppList view as appList. The adapter and listener set
                    // here on the preset lists are replaced at the end of the handler.
                    GridView gridView = (GridView) findViewById(R.id.gvAppList);
                    gridView.setAdapter(new GridAppAdapter(BackActivity.this, AppCatalog.presetLinks, AppCatalog.presetNames, AppCatalog.presetIcons));
                    gridView.setOnItemClickListener(new OnItemClickListener() {
                        public final void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                            Uri uri = Uri.parse(AppCatalog.presetLinks.get(position));
                            Intent goMarket = new Intent("android.intent.action.VIEW", uri);
                            try {
                                startActivity(goMarket);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(BackActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                } catch (JSONException e2) {
                    // After a JSON error, execution still continues to bind appList with whatever
                    // entries were collected.
                    e2.printStackTrace();
                }
                // Binds the grid to the downloaded icons and names. Clicks resolve through
                // appLinks at the same position.
                appList.setAdapter(new ImageListAdapter(BackActivity.this, AppCatalog.appIcons, AppCatalog.appNames));
                appList.setOnItemClickListener(BackActivity.this);
            }
        }, new Response.ErrorListener() {
            public final void onErrorResponse(VolleyError error) {
                Log.e("category error from ", String.valueOf(error));
            }
        });
        // Each attempt times out after 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position indexes appLinks, which matches the grid order because the lists were filled in
        // step. If no app handles the VIEW intent, a toast is shown instead.
        Uri uri = Uri.parse(AppCatalog.appLinks.get(position));
        Intent goMarket = new Intent("android.intent.action.VIEW", uri);
        try {
            startActivity(goMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
