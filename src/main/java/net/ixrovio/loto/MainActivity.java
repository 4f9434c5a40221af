/*
 * Hosts the app's navigation screens behind a splash screen. onCreate inflates the main layout and
 * checks that its required views are there. It then observes rewarded ads and stored Data, and
 * sends a first launch to the login destination; otherwise it starts ServerData loading. onPause
 * and onResume act as a pair: they switch sound, the interstitial flag and the message observer
 * off and on. onResume also reloads ads older than twenty minutes, counts resumes toward an in-app
 * review, and creates the speech engine once. showDialog puts a message overlay on top of the root
 * layout and clears the pending message.
 */
package net.ixrovio.loto;

import androidx.core.splashscreen.SplashScreen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import scheduling.BillingCallback;

import util.ViewUtils;

import com.google.android.gms.tasks.Task;

import app.ads.AdManager;
import app.ads.AnimRes;
import app.ads.ClickAction;
import app.ads.LayoutIds;
import app.ads.MainObserver;
import app.ads.SoundPlayer;
import app.ads.TtsInitListener;
import app.ads.ViewIds;

import databinding.MenuDialogViews;

import androidx.appcompat.app.AppCompatActivity;

import consent.ConsentInformation;

import com.google.android.play.core.review.ReviewManager;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.play.core.review.ReviewManagerFactory;

import action.Command;

import app.ads.ConsentCallback;

public class MainActivity extends AppCompatActivity {

    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public MenuDialogViews binding;
    public NavController navController;

    public SplashScreen splashScreen;
    public TextToSpeech speech;

    public boolean loaded;
    public boolean resumed;
    public boolean dialogShown;
    public boolean ready;

    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and kept as splashScreen for reuse in onResume.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);

        // The splash stays up while this condition reports true; onResume installs another
        // condition once the speech engine exists.
        splashScreen.setKeepOnScreenCondition(new Command(9));

        View view = getLayoutInflater().inflate(LayoutIds.activity_main, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int id = ViewIds.content;
        // id always holds the last ID looked up, so the exception below names the view that was
        // not found.
        ConstraintLayout content = (ConstraintLayout) ViewUtils.findChildViewById(view, id);
        if (content != null) {
            id = ViewIds.nav_host_fragment_activity_main;
            if ((FragmentContainerView) ViewUtils.findChildViewById(view, id) != null) {
                binding = new MenuDialogViews(root, content);
                setContentView(root);

                NavHostFragment container = (NavHostFragment) getSupportFragmentManager().findFragmentById(ViewIds.nav_host_fragment_activity_main);
                // If the host fragment is not found, navController stays null and navigateTo does
                // nothing.
                if (container != null)
                    navController = container.getNavController();

                AdManager.getInstance().rewardedLiveData.observe(this, new MainObserver(this, 0));

                // The "new" flag defaults to true when unset, so a fresh install opens the login
                // destination.
                if (App.prefs.getBoolean("new", true)) {
                    navigateTo(ViewIds.navigation_login);
                } else {
                    // ServerData.instance is created once and reused afterwards.
                    if (ServerData.instance == null) {
                        ServerData.instance = new ServerData();
                    }
                    ServerData.instance.load(0);
                }

                App.dataLive.observe(this, new MainObserver(this, 1));
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        if (speech != null) {
            speech.stop();
            // stop ends any speech in progress before shutdown releases the engine.
            speech.shutdown();
            speech = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent, so storing the intent here lets onResume read the new
        // deep-link data.
        setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        AdManager.getInstance().interstitialFlag = false;
        SoundPlayer.getInstance().enabled = false;
        // These values mirror the ones onResume sets, so a paused activity plays no sound and
        // shows no interstitial.
        resumed = false;
        // onResume observes the messages again, so one observer stays.
        App.messageLive.removeObservers(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            // For example, a link ending in ?name=Player1 saves "Player1" as the name; an empty
            // value is ignored.
            String value = intent.getData().getQueryParameter("name");
            if (value != null && !value.isEmpty()) {
                App.saveName(value);
            }
            // The data is cleared so later resumes do not save the same name again.
            getIntent().setData(null);
        }

        resumed = true;

        App.messageLive.observe(this, new MainObserver(this, 2));

        AdManager instance = AdManager.getInstance();
        instance.interstitialFlag = true;

        long delta = System.currentTimeMillis() - instance.lastRewardLoad;
        // 20 * 60000 ms is 20 minutes; an ad loaded longer ago is dropped and reloaded, while a
        // null ad is not reloaded here.
        if (instance.rewardedAd != null && delta > 20 * 60000) {
            Log.v("setActive", "reloadAd");
            instance.rewardedAd = null;
            // Publishing null tells observers the old ad is gone before the new load finishes.
            instance.rewardedLiveData.setValue(null);
            instance.loadReward(this);
        }

        delta = System.currentTimeMillis() - instance.lastInterLoad;
        if (instance.interstitialAd != null && delta > 20 * 60000) {
            instance.interstitialAd = null;
            instance.interstitialLiveData.setValue(null);
            instance.loadInterstitial(this);
        }

        SoundPlayer.getInstance().enabled = true;

        hideSystemBars();

        Data data = App.loadData();
        if (data.review) {
            int reviewCount = App.prefs.getInt("review", 0);
            reviewCount++;
            // The counter rises on each resume while review is true, but the review flow is
            // requested only when it reaches exactly 3.
            App.prefs.edit().putInt("review", reviewCount).apply();
            if (reviewCount == 3) {
                Context context = getApplicationContext();
                if (context == null) context = this;
                ReviewManager reviewManager = ReviewManagerFactory.create(context);
                // Without a store the request fails, and the listener ends the review there.
                Task task = reviewManager.requestReviewFlow();
                task.addOnCompleteListener(new BillingCallback(this, reviewManager, 5));
            }
        }

        // The engine is created on the first resume only; later resumes just replace the splash
        // condition.
        if (speech == null) {
            Context applicationContext = getApplicationContext();
            String engine = "com.google.android.tts";
            speech = new TextToSpeech(applicationContext, new TtsInitListener(this), engine);
        } else {
            splashScreen.setKeepOnScreenCondition(new Command(10));
        }
    }

    public final void hideSystemBars() {
        if (binding == null) return;
        // API 30 and later hide the bars through the insets controller; older releases use the
        // immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (getWindow().getInsetsController() != null)
                getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new Command(8));
    }

    /**
     * A failed consent update runs the same steps as a finished one: the bars are hidden and ads
     * start when consent allows them. The caller logs the error.
     */
    public final void onConsentError() {
        new ConsentCallback(this).onConsentInfoUpdated(null);
    }

    public final void navigateTo(int id) {
        if (binding != null)
            if (navController != null) {
                // Popping first makes the new destination replace the current one instead of
                // stacking on it.
                navController.popBackStack();
                navController.navigate(id, null);
            }
    }

    public final void showDialog(String result) {
        MenuDialogViews views = binding;
        // While dialogShown is true, further messages are ignored, so only one overlay shows at a
        // time.
        if (views != null && result != null && !dialogShown) {
            dialogShown = true;

            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup container = views.root;

            View inflate = inflater.inflate(LayoutIds.dialog_notify, container, false);

            container.addView(inflate);

            int id = ViewIds.btn_close;
            View closeButton = ViewUtils.findChildViewById(inflate, id);
            if (closeButton != null) {
                id = ViewIds.fn_container;
                if ((LinearLayoutCompat) ViewUtils.findChildViewById(inflate, id) != null) {
                    id = ViewIds.tv_content;
                    TextView content = (TextView) ViewUtils.findChildViewById(inflate, id);
                    if (content != null) {
                        ConstraintLayout dialogRoot = (ConstraintLayout) inflate;
                        MenuDialogViews dialog = new MenuDialogViews(dialogRoot, closeButton, content);
                        content.setText(result);

                        // The close button and the overlay background each get their own
                        // ClickAction mode.
                        closeButton.setOnClickListener(new ClickAction(this, container, dialog, 0));
                        dialogRoot.setOnClickListener(new ClickAction(this, container, dialog, 1));
                        dialogRoot.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.zoom_dialog));

                        // The message is cleared because LiveData would hand it again to the
                        // observer that onResume adds.
                        App.messageLive.setValue(null);
                        return;
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
