/*
 * Main menu with buttons for the player, rating, more apps, update and the promoted-apps screen,
 * plus a banner ad, an optional interstitial and a native ad. onCreate builds the exit dialog and,
 * when AppFlags.enabled, loads an interstitial that is shown 400 ms after a spinner appears. It
 * then loads the banner and wires the buttons. Each onResume creates a fresh NativeAd whose load
 * callback fills native_ad_container, and posts showAdRunnable after 4 s while adRequested is
 * false. loadedNativeAd is shared by that callback and the runnable, and each acts only on the
 * instance it matches.
 */
package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends AppCompatActivity implements View.OnClickListener {

    ImageView playerButton;
    /**
     * Shown when Back is pressed, instead of leaving directly.
     */
    RateUsDialog exitDialog;
    ImageView rateUsButton;
    ImageView moreAppsButton;
    ImageView updateAppsButton;
    ImageView moreBackButton;
    private AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Spinner shown between the interstitial loading and being shown.
     */
    KProgressHUD progressHud;
    Handler handler = new Handler();
    /**
     * showAdRunnable renders only when loadedNativeAd is this same instance.
     */
    private NativeAd pendingAd;
    NativeAdLayout nativeAdContainer;
    LinearLayout adContainer;
    /**
     * Replaced on every onResume. The load listener compares the loaded ad against it, so a
     * callback from an ad created on an earlier resume is ignored.
     */
    NativeAd loadedNativeAd;
    Handler adHandler = new Handler();
    /**
     * While false, each onResume posts showAdRunnable.
     */
    private boolean adRequested = false;

    public void onBackPressed() {
        exitDialog.show();
    }

    /**
     * Renders the current native ad the same way onAdLoaded does, except that it adds the inflated
     * layout without first removing earlier views.
     */
    Runnable showAdRunnable = new Runnable() {
        public final void run() {
            if (loadedNativeAd != null && loadedNativeAd == pendingAd) {
                NativeAd nativeAd = loadedNativeAd;
                // Clears any earlier interaction registration before binding new views.
                nativeAd.unregisterView();

                nativeAdContainer= findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(HomePage.this);
                // attachToRoot is false so the layout is returned, then added to the container
                // explicitly.
                adContainer = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdContainer, false);
                nativeAdContainer.addView(adContainer);
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(HomePage.this, nativeAd, nativeAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adChoicesView, 0);
                AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle =  adContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel= adContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);


                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


                // Only the title and call-to-action take clicks; the media and icon views are
                // passed separately to registerViewForInteraction.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);

            }
        }
    };

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // HomePage finishes here; BackActivity's Back handler starts it again.
            case R.id.more_back:
                startActivity(new Intent(this, BackActivity.class));
                finish();
                return;
            case R.id.more_apps:
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                startActivity(intent);
                return;
            case R.id.update_apps:
                intent = new Intent("android.intent.action.VIEW");
                // Opens the store page for this app's own package name.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        exitDialog = new RateUsDialog(this);
        // A transparent window background lets only the dialog's own layout show.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The interstitial is created and loaded only when this flag is set.
        if (AppFlags.enabled) {
            interstitialAd = new InterstitialAd(this, getString(R.string.Facebook_Intertial));
            interstitialAd.setAdListener(new InterstitialAdListener() {
                public final void onAdClicked(Ad ad) {
                }

                public final void onAdLoaded(Ad ad) {

                    // setCancellable(true) lets the user dismiss the spinner; the delayed show
                    // below still runs.
                    progressHud = KProgressHUD.create(HomePage.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Showing Ad").setCancellable(true);

                    progressHud.show();
                    // After 400 ms the spinner is dismissed and the interstitial is shown.
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            progressHud.dismiss();
                            interstitialAd.show();

                        }
                    }, 400);
                }

                public final void onError(Ad ad, AdError adError) {

                }

                public final void onLoggingImpression(Ad ad) {

                }

                public final void onInterstitialDisplayed(Ad ad) {

                }

                public final void onInterstitialDismissed(Ad ad) {

                }
            });
            interstitialAd.loadAd();
        }
        // A 50-dp-high banner, added to banner_container before loading.
        bannerAd = new AdView(this, getString(R.string.fb_banner_ad_unit), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.loadAd();
        // All banner callbacks are empty, so load results and errors are ignored.
        bannerAd.setAdListener(new AdListener() {
            public final void onAdClicked(Ad ad) {
            }

            public final void onAdLoaded(Ad ad) {
            }

            public final void onError(Ad ad, AdError adError) {
            }

            public final void onLoggingImpression(Ad ad) {
            }
        });
        bannerAd.loadAd();
        playerButton = (ImageView) findViewById(R.id.player);
        // The player opens without finishing HomePage, so Back returns here.
        playerButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent goPlayer = new Intent(HomePage.this, MajimainActivity.class);
                startActivity(goPlayer);
            }
        });
        rateUsButton = (ImageView) findViewById(R.id.rate_us);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // The market: scheme goes straight to the store app; if none is installed, a toast
                // is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goMarket = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(goMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomePage.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
        moreAppsButton = (ImageView) findViewById(R.id.more_apps);
        moreAppsButton.setOnClickListener(this);
        updateAppsButton = (ImageView) findViewById(R.id.update_apps);
        updateAppsButton.setOnClickListener(this);
        moreBackButton = (ImageView) findViewById(R.id.more_back);
        moreBackButton.setOnClickListener(this);

    }

    public void onResume() {
        super.onResume();

        // A new NativeAd on each resume replaces the reference, which the listener and runnable
        // compare against.
        loadedNativeAd = new NativeAd(this, getString(R.string.fb_native_ad_unit));

        loadedNativeAd.setAdListener(new NativeAdListener() {
            public final void onAdClicked(Ad ad) {

            }

            public final void onAdLoaded(Ad ad) {

                // The identity check skips callbacks for an ad that an earlier resume created.
                if (loadedNativeAd != null && loadedNativeAd == ad) {
                    NativeAd nativeAd = loadedNativeAd;
                    nativeAd.unregisterView();



                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(HomePage.this);
                    adContainer = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdContainer, false);
                    // Each resume loads a new ad; it replaces the one shown before.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adContainer);

                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(HomePage.this, nativeAd, nativeAdContainer);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView, 0);


                    AdIconView nativeAdIcon = adContainer.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle =  adContainer.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel= adContainer.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);


                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    nativeAd.registerViewForInteraction(adContainer, nativeAdMedia, nativeAdIcon, clickableViews);

                }
            }

            public final void onError(Ad ad, AdError adError) {

            }

            public final void onLoggingImpression(Ad ad) {

            }

            public final void onMediaDownloaded(Ad ad) {

            }
        });

        // Loads the native ad with every media cache flag.
        loadedNativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        // The runnable is posted 4000 ms after each resume while the flag stays false.
        if (!adRequested) {
            handler.postDelayed(showAdRunnable, 4000);
        }
    }
}
