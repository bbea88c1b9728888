/*
 * Shows a share screen for an image whose path arrives in the launching intent, and fills the page
 * with banner, native and interstitial ads from several networks. onCreate reads the path, builds
 * one button per entry in shareTargets and starts every ad load. Each button's resource id routes
 * its click through onClick to a share method, which sends the file as a content URI either to one
 * app's package or to a chooser. Leaving the screen takes two presses of back or home in total:
 * the first tries to show an interstitial and the next closes the screen. A flag kept in default
 * shared preferences picks the interstitial network, so the order alternates across calls and
 * survives restarts.
 */
package dorrario.love.pipcamera.effect;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.mopub.mobileads.MoPubView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import dorrario.love.pipcamera.effect.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class MudgalShareActivity extends AppCompatActivity implements View.OnClickListener {

    private String imagePath;
    private Toolbar toolbar;
    private LinearLayout shareContainer;
    /**
     * Each name is used three ways: to look up a view id, to build a drawable name, and as the
     * label under its button. Adding an entry needs a matching id, a matching drawable and a case
     * in onClick.
     */
    private static final String[] shareTargets = {"whatsapp", "facebook", "instagram", "messenger", "twitter", "others"};
    /**
     * Back and the toolbar home button count into this one field, so one press of each also closes
     * the screen.
     */
    private int backPressCount;
    /**
     * Built during field initialisation with this activity as context, before onCreate runs.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    /**
     * Stays true until a native ad arrives and so blocks taps on the ad image. A failed load never
     * clears it.
     */
    private boolean nativeAdLoading = true;
    /**
     * Set from the package name of the received native ad and opened by openPlayStore.
     */
    private String playStoreUrl;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;
    private ArrayList<NativeAdDetails> nativeAds;
    private ImageView nativeAdImage;
    private MoPubView moPubBannerView;
    private AdView adView;
    private StartAppAd startAppInterstitial = new StartAppAd(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);
        // Every share method builds a File from imagePath, so this extra must be present before
        // any button is tapped.
        handleImagePathExtra();

        setupToolbar();
        shareContainer = findViewById(R.id.share_imageLayout_container);
        for (int i = 0; i < shareTargets.length; i++) {
            // For "twitter" this finds R.id.twitter and the drawable pip_twitter_button_selector.
            // getIdentifier gives 0 for a missing name, and a button with id 0 matches no case in
            // onClick.
            addShareButton(getResources().getIdentifier(shareTargets[i], "id", getPackageName()), getResources().getIdentifier("pip_" + shareTargets[i] + "_button_selector", "drawable", getPackageName()), shareTargets[i]);
        }
        loadBannerAd();
        setupNativeAd();
        setupMoPubBanner();
        loadNativeExpressAd();
    }

    private void openPlayStore() {
        // Reached only after onReceiveAd has set nativeAds, because the image's click listener
        // checks nativeAdLoading first. Each ad in the list gets a click report before the store
        // page opens.
        for (NativeAdDetails nativeAd : nativeAds) {
            nativeAd.sendClick(this);
        }
        // If no app can handle the URL, the exception is only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadNativeExpressAd() {
        NativeExpressAdView nativeExpressAdView = findViewById(R.id.native_ad_Container_Of_Admob);
        AdRequest adRequest = new AdRequest.Builder().build();
        nativeExpressAdView.loadAd(adRequest);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // backPressCount only grows. The first press calls showInterstitial, which
            // does not call finish(), so the screen stays. The second and later presses close it.
            this.backPressCount++;
            if (this.backPressCount == 1) {
                showInterstitial();
            } else {
                finish();
            }
            return true;
        } else if (id == R.id.action_pro) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/pro")));
                return true;
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                return true;
            }
        } else {
            // Other items, if any, go to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    private void loadBannerAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.tool_bar);
        // getSupportActionBar is non-null only after setSupportActionBar, so this order matters.
        // The up arrow it shows arrives in onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void handleImagePathExtra() {
        imagePath = getIntent().getStringExtra("imagePath");
        // The toast appears only when a path was supplied.
        if (imagePath != null) {
            Toast.makeText(this, getString(R.string.save_to_sdcard_msg), Toast.LENGTH_SHORT).show();
        }
    }

    private void addShareButton(int id, int bgRes, String msg) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // With attachToRoot false, the view gets shareContainer's layout params but is added by
        // hand at the end, after its icon and label are in place.
        View viewshareview = layoutInflater.inflate(R.layout.item_shareview, shareContainer, false);
        ImageView imageView = new ImageView(this);
        // onClick switches on the id set here.
        imageView.setId(id);
        imageView.setBackgroundResource(bgRes);
        imageView.setOnClickListener(this);
        TextView textView = new TextView(this);
        textView.setText(msg);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 10, 0, 0);
        LinearLayout linearLayout = viewshareview.findViewById(R.id.shareViewLayout);
        linearLayout.addView(imageView);
        linearLayout.addView(textView);
        shareContainer.addView(viewshareview);
    }

    public void onClick(View v) {
        // The ids match those assigned in addShareButton. Any other id is ignored.
        switch (v.getId()) {
            case R.id.facebook:
                shareToFacebook();
                break;
            case R.id.instagram:
                shareToInstagram();
                break;
            case R.id.messenger:
                shareToMessenger();
                break;
            case R.id.others:
                shareToOthers();
                break;
            case R.id.twitter:
                shareToTwitter();
                break;
            case R.id.whatsapp:
                shareToWhatsApp();
                break;
        }
    }

    protected void onPause() {
        super.onPause();
        // Pauses the banner while the screen is hidden, and onResume resumes it. The reverse
        // animations make the exit mirror the entry set in onCreate.
        adView.pause();
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
    }

    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    public void onDestroy() {
        // The banner is destroyed only if loadBannerAd assigned it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void onBackPressed() {
        // This shares the counter with the home button, so a back press after one home press
        // reaches 2 and closes at once.
        this.backPressCount++;
        if (this.backPressCount == 1) {
            showInterstitial();
        } else {
            super.onBackPressed();
        }
    }

    private void shareToFacebook() {
        // Each direct share goes ahead only when ViewUtils.isAppInstalled returns true for the
        // target package. Otherwise it shows a toast and sends nothing.
        if (ViewUtils.isAppInstalled(this, "com.facebook.katana")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The file goes out as a content URI from the FileProvider whose authority is the app
            // package plus ".provider". getUriForFile throws IllegalArgumentException if the file
            // lies outside the paths that provider shares.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
            shareIntent.setType("image/png");
            shareIntent.setPackage("com.facebook.katana");
            startActivity(shareIntent);
            return;
        }

        Toast.makeText(MudgalShareActivity.this, getResources().getString(R.string.install_facebook_app_msg), Toast.LENGTH_SHORT).show();

    }

    private void shareToWhatsApp() {
        if (ViewUtils.isAppInstalled(this, "com.whatsapp")) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
            // Besides the image, a text caption carries the app name and a link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "- Share Via: " + getString(R.string.app_name) + "\n\nhttp://links.example/app");

            shareIntent.setType("image/png");
            shareIntent.setPackage("com.whatsapp");
            startActivity(shareIntent);
            return;
        }

        Toast.makeText(MudgalShareActivity.this, getResources().getString(R.string.install_whatsapp_app_msg), Toast.LENGTH_SHORT).show();
    }

    public void shareToInstagram() {
        if (ViewUtils.isAppInstalled(this, "com.instagram.android")) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // NEW_TASK starts the target activity in its own task.
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
            share.setPackage("com.instagram.android");
            startActivity(share);
            return;
        }
        Toast.makeText(MudgalShareActivity.this, getResources().getString(R.string.install_instagram_app_msg), Toast.LENGTH_SHORT).show();
    }

    public void shareToOthers() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard type plus createChooser lets the user pick any app that accepts ACTION_SEND.
        // There is no install check, because the chooser lists only apps that can handle the
        // intent.
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));

        String body = "- Share Via: " + getString(R.string.app_name) + "\n\nhttp://links.example/app";
        intent.putExtra(Intent.EXTRA_SUBJECT, "Awesome Image created using " + getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(intent, "Choose"));
    }

    public void showInterstitial() {
        // The AppLovin SDK is initialised on every call, before any network is asked for an ad.
        AppLovinSdk.initializeSdk(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag flips on each call and is saved with commit(), which writes synchronously. When
        // it was true, the order tried is InterstitialAdHelper, then StartApp. When it was false
        // or missing, the order is AppLovin, then StartApp, then InterstitialAdHelper. Example: on
        // a first run the call reads false, stores true and tries AppLovin first; the next call
        // reads true, stores false and tries InterstitialAdHelper first. If no network is ready
        // nothing shows, but the flag still flips.
        if (sharedPreferences.getBoolean("SHOW_INTERSTITIAL", false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("SHOW_INTERSTITIAL", false);
            editor.commit();
            if (InterstitialAdHelper.isInterstitialReady()) {
                // showInterstitialAd drops the ad it showed, so a new one is loaded right away to
                // make the helper ready for a later call.
                InterstitialAdHelper.showInterstitialAd();
                InterstitialAdHelper.loadInterstitialAd(this);
            } else if (startAppInterstitial.isReady()) {
                // When StartApp reports ready, loadAd is called before showAd.
                startAppInterstitial.loadAd();
                startAppInterstitial.showAd();
            }
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("SHOW_INTERSTITIAL", true);
        editor.commit();
        if (AppLovinInterstitialAd.isAdReadyToDisplay(this)) {
            AppLovinInterstitialAd.show(this);
        } else if (startAppInterstitial.isReady()) {
            startAppInterstitial.loadAd();
            startAppInterstitial.showAd();
        } else if (InterstitialAdHelper.isInterstitialReady()) {
            InterstitialAdHelper.showInterstitialAd();
            InterstitialAdHelper.loadInterstitialAd(this);
        }
    }

    public void shareToTwitter() {
        if (ViewUtils.isAppInstalled(this, "com.twitter.android")) {
            Intent tweetIntent = new Intent();
            tweetIntent.setAction(Intent.ACTION_SEND);
            tweetIntent.setType("image/*");
            tweetIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
            tweetIntent.setPackage("com.twitter.android");
            startActivity(tweetIntent);
            return;
        }
        Toast.makeText(MudgalShareActivity.this, getResources().getString(R.string.install_twitter_app_msg), Toast.LENGTH_SHORT).show();

    }

    private void shareToMessenger() {
        if (ViewUtils.isAppInstalled(this, "com.facebook.orca")) {
            Intent messengerIntent = new Intent(Intent.ACTION_SEND);
            messengerIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", new File(imagePath)));

            messengerIntent.setType("image/png");
            messengerIntent.setPackage("com.facebook.orca");
            startActivity(messengerIntent);
            return;
        }
        Toast.makeText(MudgalShareActivity.this, getResources().getString(R.string.install_messenger_app_msg), Toast.LENGTH_SHORT).show();
    }

    private void setupNativeAd() {
        nativeAdImage = findViewById(R.id.startapp_native_ad_container);
        imageLoader = ImageLoader.getInstance();
        // A placeholder drawable shows while the image loads and if it fails. Images are cached in
        // memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.funny)
                .showImageOnFail(R.drawable.funny)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Asks for one native ad.
        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAdsNumber(1)
                .setPrimaryImageSize(4);
        startAppNativeAd.loadAd(nativePrefs, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                nativeAdLoading = false;
                // Only the first ad is used: it gets an impression report and supplies the store
                // URL and the image, then the loop breaks.
                nativeAds = startAppNativeAd.getNativeAds();
                for (NativeAdDetails nativeAdDetails : nativeAds) {
                    nativeAdDetails.sendImpression(MudgalShareActivity.this);
                    playStoreUrl = "https://play.google.com/store/apps/details?id=" + nativeAdDetails.getPackacgeName();
                    imageLoader.displayImage(nativeAdDetails.getImageUrl(), nativeAdImage, imageOptions);
                    break;
                }
            }

            // A failure changes nothing, so nativeAdLoading stays true and the image keeps
            // ignoring taps.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });

        nativeAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!nativeAdLoading) {
                    openPlayStore();
                }
            }
        });
    }

    private void setupMoPubBanner() {
        //setting up MoPub Banner Ad
        moPubBannerView = findViewById(R.id.moPub_customAdOfBannerSizeContainer);
        // The unit id is set before loadAd starts the request.
        moPubBannerView.setAdUnitId(getResources().getString(R.string.mopub_Bannersize_CustomAd_id));
        moPubBannerView.loadAd();
    }

}
