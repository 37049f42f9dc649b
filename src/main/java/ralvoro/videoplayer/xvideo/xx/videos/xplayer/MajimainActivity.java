/*
 * Runs the app's main screen: a four-tab bar whose choices swap the fragment shown in
 * R.id.container, with an interstitial ad loaded when the screen is created and again on each of
 * the first three tab choices. onCreate builds the tab entries, wires the tab listener, starts
 * SetupService, installs the toolbar and opens on SortFragment. The tab listener and showFragment
 * share currentFragment and selectedTab, and the last chosen tab index is written to default
 * shared preferences. Back presses show a rating dialog instead of leaving the screen.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import ralvoro.videoplayer.xvideo.xx.videos.xplayer.Model.PrefKeys;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.app.SettingsActivity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.tabs.TabEntity;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments.CategoriesFragment;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments.SearchFragment;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.fragments.SortFragment;
import ralvoro.videoplayer.xvideo.xx.videos.xplayer.service.SetupService;

public class MajimainActivity extends AppCompatActivity {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_CODE = 1;
    int tabPosition;
    private Activity activity;
    private Context appContext;
    Fragment currentFragment = null;
    CommonTabLayout tabLayout;
    Toolbar toolbar;
    int selectedTab;
    String label = "";
    private Context context = this;
    /**
     * Titles, tabIcons and selectedTabIcons are parallel arrays where index i of each describes
     * tab i, so all three must keep the same length and order; onCreate indexes both icon arrays
     * by the title count.
     */
    private String[] tabTitles = new String[]{"All Video", "Folder", "SEARCH", "SETTING"};
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int[] tabIcons = new int[]{
            R.mipmap.add_img_allvideo,
            R.mipmap.add_img_folder,
            R.mipmap.add_img_search,
            R.mipmap.add_img_setting};
    private int[] selectedTabIcons = new int[]{
            R.mipmap.radd_img_allvideo,
            R.mipmap.radd_img_folder,
            R.mipmap.radd_img_search,
            R.mipmap.radd_img_setting};
    private View decorView;
    private boolean firstRun = true;
    private Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    private KProgressHUD progressHud;
    RateUsDialog exitDialog;

    public static volatile boolean keepScreenOn;

    /**
     * When AppFlags.enabled is set, creates a fresh interstitial on each call, replacing the one
     * held in the field, and starts loading it; nothing is shown until onAdLoaded fires. With the
     * flag off the method does nothing.
     */
    final void showInterstitialAd() {
        if (AppFlags.enabled) {
            interstitialAd = new InterstitialAd(this, getString(R.string.Facebook_Intertial));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad ad) {
                    // The spinner is held in a field so the runnable posted below can dismiss it
                    // 400 ms later.
                    progressHud = KProgressHUD.create(MajimainActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("Showing Ad")
                            .setCancellable(true);
                    progressHud.show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressHud.dismiss();
                            // Show the ad once it has loaded, otherwise reopen this screen
                            if (interstitialAd.isAdLoaded()) {
                                interstitialAd.show();
                            } else {
                                // If the ad is no longer loaded, a new instance of this activity
                                // is started and this one finishes, which runs onCreate again and
                                // so requests another ad.
                                Intent i = new Intent(MajimainActivity.this, MajimainActivity.class);
                                startActivity(i);
                                finish();
                            }
                        }
                    }, 400);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                // Load failures are ignored: no spinner is shown and the screen stays as it is.
                @Override
                public void onError(Ad ad, AdError error) {

                }
            });
            interstitialAd.loadAd();
        }
    }

    /**
     * A null fragment is skipped, so the container keeps its current content.
     */
    protected final void showFragment(Fragment fragment) {
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.canDrawOverlays(this);
            }
        }
    }

    /**
     * super is not called, so a back press only shows the dialog built in onCreate and never
     * finishes the activity by itself.
     */
    @Override
    public void onBackPressed() {
        exitDialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or the platform throws, hence its
        // place ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_topdrawer);

        appContext = this;
        activity = this;


        // Built once here and reused by each back press, with a transparent window background.
        exitDialog = new RateUsDialog(this);

        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        PreferenceManager.getDefaultSharedPreferences(this).getBoolean("MyPrefs", true);

        showInterstitialAd();


        for (String tabTitle : tabTitles) {
            fragments.add(CardFragment.newInstance("Switch ViewPager " + tabTitle));
        }

        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i],
                    selectedTabIcons[i], tabIcons[i]));
        }

        decorView = getWindow().getDecorView();
        // Works only after setContentView above has inflated the layout that holds tl_3.
        tabLayout = (CommonTabLayout) decorView.findViewById(R.id.tl_3);


        tabLayout.setTabData(tabItems);
        // Each choice branches on getCurrentTab: tabs 0 to 2 load an ad, create a new fragment and
        // retitle the toolbar; tab 3 starts SettingsActivity and leaves currentFragment unchanged.
        // For example, choosing Folder gives selectedTab 1, a new CategoriesFragment and the title
        // Folder.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {


                if (tabLayout.getCurrentTab() == 0) {
                    tabPosition = position;
                    showInterstitialAd();
                    selectedTab = position;
                    currentFragment = new SortFragment();
                    toolbar.setTitle("All Video");
                } else if (tabLayout.getCurrentTab() == 1) {
                    tabPosition = position;
                    showInterstitialAd();
                    selectedTab = position;

                    currentFragment = new CategoriesFragment();
                    toolbar.setTitle("Folder");
                } else if (tabLayout.getCurrentTab() == 2) {
                    tabPosition = position;
                    showInterstitialAd();
                    selectedTab = position;
                    currentFragment = new SearchFragment();
                    toolbar.setTitle("Search");
                } else if (tabLayout.getCurrentTab() == 3) {
                    tabPosition = position;
                    selectedTab = position;
                    Intent intent = new Intent(MajimainActivity.this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MajimainActivity.this.overridePendingTransition(0, 0);
                    startActivity(intent);

                } else {
                    tabLayout.getCurrentTab();
                }

                // commit writes synchronously under PrefKeys.TAB_POSITION; if no branch matched,
                // selectedTab keeps its old value and that value is written again.
                PreferenceManager.getDefaultSharedPreferences(MajimainActivity.this).edit().putInt(PrefKeys.TAB_POSITION, selectedTab).commit();

                Log.i("onClick ", "menu");
                showFragment(MajimainActivity.this.currentFragment);
            }

            @Override
            public void onTabReselect(int position) {
            }


        });

        // Runs on every creation of this activity, including the restart from the ad callback.
        startService(new Intent(this, SetupService.class));


        // Assigned after the tab listener that retitles it is registered; the listener reads the
        // field only when it runs.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);

        getDelegate().getSupportActionBar().show();


        // Opening state is tab 0 with a fresh SortFragment and the All Video title, whatever tab
        // position was saved before.
        selectedTab = 0;
        currentFragment = new SortFragment();
        toolbar.setTitle("All Video");


        if (currentFragment != null)
            showFragment(this.currentFragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The static flag is read once at creation, so a later change applies only when the
        // activity is created again.
        if (BaseActivity.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // getActionBar returns the framework action bar, separate from the support toolbar set
        // above, and it is hidden only when present.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


}
