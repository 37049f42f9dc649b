package ralvoro.videoplayer.xvideo.xx.videos.xplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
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

import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.e;
import com.facebook.ads.g;
import com.facebook.ads.h;
import com.facebook.ads.internal.w.d;
import com.facebook.ads.internal.w.d$1;
import com.facebook.ads.l;
import com.facebook.ads.o;
import com.facebook.ads.r;
import com.facebook.ads.s;
import com.facebook.ads.s$2;
import com.facebook.ads.t;
import com.kaopiz.kprogresshud.f;

import java.util.ArrayList;
import java.util.List;

public class HomePage extends AppCompatActivity implements View.OnClickListener {

    ImageView playerButton;
    RateUsDialog exitDialog;
    ImageView rateUsButton;
    ImageView moreAppsButton;
    ImageView updateAppsButton;
    ImageView moreBackButton;
    private h bannerAd;
    l interstitialAd;
    f progressHud;
    Handler handler = new Handler();
    private r pendingAd;
    NativeAdLayout nativeAdContainer;
    LinearLayout adContainer;
    r loadedNativeAd;
    Handler adHandler = new Handler();
    private boolean adRequested = false;

    public void onBackPressed() {
        exitDialog.show();
    }

    Runnable showAdRunnable = new Runnable() {
        public final void run() {
            if (loadedNativeAd != null && loadedNativeAd == pendingAd) {
                r nativeAd = loadedNativeAd;
                nativeAd.a.m();

                nativeAdContainer= findViewById(R.id.native_ad_container);
                LayoutInflater inflater = LayoutInflater.from(HomePage.this);
                adContainer = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdContainer, false);
                nativeAdContainer.addView(adContainer);
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                e adChoicesView = new e(HomePage.this, nativeAd, nativeAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adChoicesView, 0);
                MediaView nativeAdIcon = (AdIconView) adContainer.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle =  adContainer.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel= adContainer.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);


                nativeAdTitle.setText(nativeAd.a.a("advertiser_name"));
                nativeAdBody.setText(nativeAd.a.f());
                nativeAdSocialContext.setText(nativeAd.a.a("social_context"));
                nativeAdCallToAction.setVisibility(nativeAd.a.c() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.c());
                sponsoredLabel.setText(nativeAd.a.a("sponsored_translation"));


                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                LinearLayout adView = adContainer;

                if (nativeAdMedia != null) {
                    nativeAdMedia.setNativeAd(nativeAd);
                }
                if (nativeAdIcon != null) {
                    nativeAdIcon.a(nativeAd);
                }
                nativeAd.a.a(adView, nativeAdMedia, clickableViews);

            }
        }
    };

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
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
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if (AppFlags.enabled) {
            interstitialAd = new l(this, getString(R.string.Facebook_Intertial));
            interstitialAd.a(new o() {
                public final void a() {
                }

                public final void a(com.facebook.ads.a_2 ad) {

                    progressHud = f.a(HomePage.this).a(f.b.a).a("Showing Ad").a();

                    progressHud.b();
                    new Handler().postDelayed(new Runnable() {
                        public final void run() {
                            progressHud.c();
                            interstitialAd.b();

                        }
                    }, 400);
                }

                public final void a(com.facebook.ads.c adError) {

                }

                public final void b() {

                }

                public final void d() {

                }

                public final void e() {

                }
            });
            interstitialAd.a();
        }
        bannerAd = new h(this, getString(R.string.fb_banner_ad_unit), g.c);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.a();
        bannerAd.setAdListener(new com.facebook.ads.d() {
            public final void a() {
            }

            public final void a(com.facebook.ads.a_2 ad) {
            }

            public final void a(com.facebook.ads.c adError) {
            }

            public final void b() {
            }
        });
        bannerAd.a();
        playerButton = (ImageView) findViewById(R.id.player);
        playerButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                Intent goPlayer = new Intent(HomePage.this, MajimainActivity.class);
                startActivity(goPlayer);
            }
        });
        rateUsButton = (ImageView) findViewById(R.id.rate_us);
        rateUsButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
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

        loadedNativeAd = new r(this, getString(R.string.fb_native_ad_unit));

        s nativeAd1 = this.loadedNativeAd;

        nativeAd1.a.c_3 = new s$2(nativeAd1,new t() {
            public final void a() {

            }

            public final void a(com.facebook.ads.a_2 ad) {

                if (loadedNativeAd != null && loadedNativeAd == ad) {
                    r nativeAd = loadedNativeAd;
                    nativeAd.a.m();



                    nativeAdContainer = findViewById(R.id.native_ad_container);
                    LayoutInflater inflater = LayoutInflater.from(HomePage.this);
                    adContainer = (LinearLayout) inflater.inflate(R.layout.native_ads, nativeAdContainer, false);
                    // Each resume loads a new ad; it replaces the one shown before.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adContainer);

                    LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                    e adChoicesView = new e(HomePage.this, nativeAd, nativeAdContainer);
                    adChoicesContainer.removeAllViews();
                    adChoicesContainer.addView(adChoicesView, 0);


                    MediaView nativeAdIcon = (AdIconView) adContainer.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle =  adContainer.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = adContainer.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = adContainer.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = adContainer.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel= adContainer.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = adContainer.findViewById(R.id.native_ad_call_to_action);


                    nativeAdTitle.setText(nativeAd.a.a("advertiser_name"));
                    nativeAdBody.setText(nativeAd.a.f());
                    nativeAdSocialContext.setText(nativeAd.a.a("social_context"));
                    nativeAdCallToAction.setVisibility(nativeAd.a.c() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.c());
                    sponsoredLabel.setText(nativeAd.a.a("sponsored_translation"));


                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    LinearLayout adView = adContainer;

                    if (nativeAdMedia != null) {
                        nativeAdMedia.setNativeAd(nativeAd);
                    }
                    if (nativeAdIcon != null) {
                        nativeAdIcon.a(nativeAd);
                    }
                    nativeAd.a.a(adView, nativeAdMedia, clickableViews);

                }
            }

            public final void a(com.facebook.ads.c adError) {

            }

            public final void b() {

            }
        });
        s nativeAd = this.loadedNativeAd;

        // Loads the native ad with every media cache flag.
        s.b nativeAdLoadConfig = s.b.ALL;
        d adInternal = nativeAd.a;
        com.facebook.ads.internal.w.c cacheFlag = nativeAdLoadConfig.c_3;
        if (adInternal.e) {
            throw new IllegalStateException("loadAd cannot be called more than once");
        }
        adInternal.e = true;
        adInternal.m = cacheFlag;
        if (cacheFlag.equals(com.facebook.ads.internal.w.c.NONE)) {
            adInternal.n = com.facebook.ads.internal.b.s.a.NONE;
        }
        com.facebook.ads.internal.c.a requestParams = new com.facebook.ads.internal.c.a(adInternal.b_3, adInternal.g_3,
                adInternal.g_3 == com.facebook.ads.internal.r.g.NATIVE_UNKNOWN ? com.facebook.ads.internal.r.b.NATIVE
                : com.facebook.ads.internal.r.b.NATIVE_BANNER, null);
        requestParams.j = cacheFlag;
        requestParams.e = adInternal.o;
        adInternal.d_3 = new com.facebook.ads.internal.c.f(adInternal.a_4, requestParams);
        adInternal.d_3.a(new d$1(adInternal));
        adInternal.d_3.b(null);
        if (!adRequested) {
            handler.postDelayed(showAdRunnable, 4000);
        }
    }
}
