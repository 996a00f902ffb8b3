package amin.mhd.hasan.antichrist.controller;

import amin.mhd.hasan.antichrist.R;
import amin.mhd.hasan.antichrist.controller.basic.ControllerActivity;
import amin.mhd.hasan.antichrist.database.MyDatabase;
import amin.mhd.hasan.antichrist.listener.BackgroundColorChangeListener;
import amin.mhd.hasan.antichrist.listener.FontChangeListener;
import amin.mhd.hasan.antichrist.model.Item;
import amin.mhd.hasan.antichrist.utils.ScreenUtils;
import amin.mhd.hasan.antichrist.utils.StorageUtils;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows one chapter's HTML in a WebView inside a NestedScrollView. It restores and saves the
 * scroll offset and the reading progress, applies font and background choices from
 * SettingsFragment, and loads banner and interstitial ads.
 */
public class StoryActivity extends ControllerActivity implements FontChangeListener, BackgroundColorChangeListener {
    public static final String CHAPTER_KEY = "CHAPTER_KEY";
    /**
     * 1000 * 60 * 4 = 240000 ms.
     */
    private static final long TIME_INTERVAL_TO_SHOW_AD = 1000 * 60 * 4; // 4 min
    private static final String TAG = "StoryActivity";
    int position;
    private WebView webView;
    private String content;
    private MyDatabase db;
    private WebSettings webSettings;
    private int fontSize = 16;

    private NestedScrollView nestedScrollView;
    private Item item;
    private float progress = 0f;
    private AdView mAdView;


    private InterstitialAd mInterstitialAd;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        findViews();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        db = new MyDatabase(this);

        // Falls back to chapter id 1 when the intent carries no id.
        int id = getIntent().getIntExtra(CHAPTER_KEY, 1);
        Log.d(TAG, "onCreate: id: " + id);
        item = db.getItemById(id);
        // A positive id here enables ChaptersActivity's delayed refresh.
        ChaptersActivity.openedItemId = item.getId();

        content = item.getText();
        // First load uses black text. The next call reloads the content again whenever the saved
        // colour is "w", "b" or "g".
        StringBuilder sb = getFormattedContent(content, "#000000");
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);


        // To get the default WebView web settings instance
        webSettings = webView.getSettings();
        setBackgroundColor(StorageUtils.getFavouriteBackgroundColor(this));

        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {

                // progress = scrollY / (content height - screen height + status bar height). For
                // example, 1500 / (4000 - 2000 + 100) ≈ 0.71. The float cast avoids integer
                // division. When the content is not taller than the screen, it all shows and the
                // progress is 1.
                int scrollRange = nestedScrollView.getChildAt(0).getHeight() - ScreenUtils.getScreenHeight(StoryActivity.this) + ScreenUtils.getStatusBarHeight(StoryActivity.this);
                progress = scrollRange > 0 ? (float) nestedScrollView.getScrollY() / scrollRange : 1;


            }
        });

        interstitialAdConfig();
        bannerAdConfig();


    }

    private void bannerAdConfig() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "onAdLoaded: ");
                // Position and progress are also saved whenever a banner loads, not only in
                // onPause.
                savePosition();

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "onAdFailedToLoad: errorCode: " + errorCode);

            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Log.d(TAG, "onAdOpened: ");


            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "onAdClicked: ");

            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d(TAG, "onAdLeftApplication: ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
                Log.d(TAG, "onAdClosed: ");
            }
        });
    }

    private void interstitialAdConfig() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequestInterstitial);

        // The interstitial gets one chance, 4 minutes after onCreate. If it is not loaded by then
        // it is skipped and not retried, and closing the screen first cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }, TIME_INTERVAL_TO_SHOW_AD);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG, "InterstitialAd: " + "onAdLoaded: ");

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(TAG, "InterstitialAd: " + "onAdFailedToLoad: ");
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d(TAG, "InterstitialAd: " + "onAdOpened: ");
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
                Log.d(TAG, "InterstitialAd: " + "onAdClicked: ");
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d(TAG, "InterstitialAd: " + "onAdLeftApplication: ");
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the interstitial ad is closed.
                Log.d(TAG, "InterstitialAd: " + "onAdClosed: ");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read so the position reflects what the last onPause saved.
        item = db.getItemById(item.getId());
        position = item.getPosition();
        progress = item.getProgress();
        Log.d(TAG, "onCreate: position: " + position);
        // Each resume adds a listener that scrolls back to this saved offset. It removes itself
        // once the page is tall enough to reach it, so later layout passes leave the scroll alone.
        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                nestedScrollView.smoothScrollTo(0, position);
                if (nestedScrollView.getChildAt(0).getHeight() - nestedScrollView.getHeight() >= position)
                    webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * Wraps the chapter in a right-to-left Arabic page using the font bundled in assets. The
     * content and fontColor are inserted as they are, so the content must already be HTML.
     */
    private StringBuilder getFormattedContent(String content, String fontColor) {
          return new StringBuilder()
                .append("<html dir=\"rtl\" lang=\"ar\">")
                .append("<head><meta name='viewport' content='width=device-width, user-scalable=no' ><style>body {line-height: 200%;}</style><style>body {font-size: 120%;}</style><style>body {color: " + fontColor + " ;}</style><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/sans_arabic.ttf\")}body {font-family: MyFont; direction: rtl; text-align: right}</style></head>")
                .append("<body style='padding-bottom:90px'>")
                .append(content)
                .append("</body>")
                .append("</html>");
    }

    private void openSettings() {
        SettingsFragment settingsFragment = SettingsFragment.newInstance(this, this);
        settingsFragment.show(getSupportFragmentManager(), TAG);
    }

    private void findViews() {
        webView = findViewById(R.id.webView);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        mAdView = findViewById(R.id.adView);
    }

    @Override
    protected void onPause() {
        // Saved before super.onPause so the data is stored before ChaptersActivity reads it.
        savePosition();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void savePosition() {
        // The position is the NestedScrollView's pixel scroll offset, not a fraction.
        position = nestedScrollView.getScrollY();
        Log.d(TAG, "onStop: position: " + position);
        db.updateItemPosition(item.getId(), position);
        db.updateItemProgress(item.getId(), progress);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.story, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.settings:
                openSettings();
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onFontIncrease() {
        // The font size stays between 12 and 20 and starts at 16. It is kept only in this activity
        // instance.
        if (fontSize < 20)
            webSettings.setDefaultFontSize(++fontSize);
    }

    @Override
    public void onFontDecrease() {
        if (fontSize > 12)
            webSettings.setDefaultFontSize(--fontSize);
    }

    @Override
    public void onColorChange(String colorName) {
        setBackgroundColor(colorName);
    }

    private void setBackgroundColor(String colorName) {
        StringBuilder sb;
        // Each known code saves the choice, sets the WebView background and reloads the content
        // with a matching text colour. Unknown codes change nothing and are not saved.
        switch (colorName) {
            case "w":
                StorageUtils.setFavouriteBackgroundColor(this, "w");
                sb = getFormattedContent(content, "#000000");
                webView.setBackgroundColor(getResources().getColor(R.color.colorLight));
                webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
                break;

            case "b":
                StorageUtils.setFavouriteBackgroundColor(this, "b");
                sb = getFormattedContent(content, "#ffffff");
                webView.setBackgroundColor(getResources().getColor(R.color.colorDark));
                webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
                break;

            case "g":

                StorageUtils.setFavouriteBackgroundColor(this, "g");
                sb = getFormattedContent(content, "#5a4637");
                webView.setBackgroundColor(getResources().getColor(R.color.colorOld));
                webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
                break;

        }

    }
}
