package net.ixrovio.loto;

import a0.b_2;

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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.r_2;
import androidx.emoji2.text.t_2;
import androidx.fragment.app.FragmentContainerView;
import androidx.navigation.fragment.NavHostFragment;

import scheduling.BillingCallback;

import c5.g_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.ads.AdManager;
import app.ads.AnimRes;
import app.ads.ClickAction;
import app.ads.LayoutIds;
import app.ads.MainObserver;
import app.ads.SoundPlayer;
import app.ads.TtsInitListener;
import app.ads.ViewIds;

import databinding.MenuDialogViews;

import e.j_2;

import f1.a0_2;

import j4.e_2;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import k4.h_2;
import k4.k_2;

import metadata.MetadataBuilder;

import o0.f0_2;

public class MainActivity extends j_2 {

    public static final int DEFAULT_STATE = 0;

    public final AtomicBoolean adShown = new AtomicBoolean(false);
    public final AtomicBoolean busy = new AtomicBoolean(false);

    public MenuDialogViews binding;
    public a0_2 navController;

    public b_2 emojiHolder;
    public TextToSpeech speech;

    public boolean loaded;
    public boolean resumed;
    public boolean dialogShown;
    public boolean ready;

    public zzj consentForm;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate and kept as emojiHolder for reuse in onResume.
        b_2 splash = new b_2(this);
        ((r_2) splash.g).q();
        emojiHolder = splash;
        super.onCreate(savedInstanceState);

        ((r_2) emojiHolder.g).B(new MetadataBuilder(9));

        // Inflated without a parent. setContentView attaches it only after both required views are
        // found.
        View view = getLayoutInflater().inflate(LayoutIds.activity_main, null, false);
        ConstraintLayout root = (ConstraintLayout) view;
        int id = ViewIds.content;
        ConstraintLayout content = (ConstraintLayout) g_2.z(view, id);
        if (content != null) {
            id = ViewIds.nav_host_fragment_activity_main;
            if ((FragmentContainerView) g_2.z(view, id) != null) {
                binding = new MenuDialogViews(root, content);
                setContentView(root);

                // navController stays null without a nav host, and navigateTo then does nothing.
                NavHostFragment container = (NavHostFragment) q().B(ViewIds.nav_host_fragment_activity_main);
                if (container != null)
                    navController = (a0_2) container.f_2.getValue();

                AdManager.getInstance().rewardedLiveData.d(this, new MainObserver(this, 0));

                // "new" defaults to true, so the login screen opens until "new" is stored as
                // false.
                if (App.prefs.getBoolean("new", true)) {
                    navigateTo(ViewIds.navigation_login);
                } else {
                    // b_2.h is created once and reused afterwards.
                    if (b_2.h == null) {
                        b_2.h = new b_2(6);
                    }
                    b_2.h.y(0);
                }

                App.dataLive.d(this, new MainObserver(this, 1));
                return;
            }
        }
        // id holds whichever lookup failed, so the message names the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // Stopped and shut down to release the engine. It is set to null so the next onResume
        // creates a new one.
        if (speech != null) {
            speech.stop();
            speech.shutdown();
            speech = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume reads the launch data through getIntent, so the newest intent must replace the
        // old one.
        setIntent(intent);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Interstitial flag and sounds stay off while paused. onResume turns both on again.
        AdManager.getInstance().interstitialFlag = false;
        SoundPlayer.getInstance().enabled = false;
        resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        Intent intent = getIntent();
        // A non-empty "name" query parameter is saved. The data is then cleared so later resumes
        // don't save it again.
        if (intent != null && intent.getData() != null) {
            String value = intent.getData().getQueryParameter("name");
            if (value != null && !value.isEmpty()) {
                App.saveName(value);
            }
            getIntent().setData(null);
        }

        resumed = true;

        App.messageLive.d(this, new MainObserver(this, 2));

        AdManager instance = AdManager.getInstance();
        instance.interstitialFlag = true;

        // Ads held longer than 20 minutes (1,200,000 ms) are dropped and reloaded. Nothing happens
        // when none is held.
        long delta = System.currentTimeMillis() - instance.lastRewardLoad;
        if (instance.rewardedAd != null && delta > 20 * 60000) {
            Log.v("setActive", "reloadAd");
            instance.rewardedAd = null;
            instance.rewardedLiveData.g(null);
            instance.loadReward(this);
        }

        delta = System.currentTimeMillis() - instance.lastInterLoad;
        if (instance.interstitialAd != null && delta > 20 * 60000) {
            instance.interstitialAd = null;
            instance.interstitialLiveData.g(null);
            instance.loadInterstitial(this);
        }

        SoundPlayer.getInstance().enabled = true;

        hideSystemBars();

        // While review is set, each resume adds one to the counter. The request runs only when it
        // reaches exactly 3, so once; later values never match.
        Data data = App.loadData();
        if (data.review) {
            int x = App.prefs.getInt("review", 0);
            x++;
            App.prefs.edit().putInt("review", x).apply();
            if (x == 3) {
                Context context = getApplicationContext();
                // Falls back to the activity when no application context is available.
                if (context == null) context = this;
                r_2 reviewManager = new r_2(new j4.g_2(context));
                j4.g_2 review = (j4.g_2) reviewManager.g;
                Object[] args = {review.b};
                t_2 logger = j4.g_2.c;
                logger.a("requestInAppReview (%s)", args);
                k_2 service = review.a;
                Task task;
                // Without a service the task fails with status -1, so both paths end in the same
                // completion listener.
                if (service == null) {
                    Object[] noArgs = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore",
                                t_2.f(logger.g, "Play Store app is either not installed or not the official version", noArgs));
                    }
                    Locale locale = Locale.getDefault();
                    Integer code = -1;
                    HashMap errorMessages = l4.a_2.a;
                    Integer key = -1;
                    // The suffix stays empty when -1 is not a key of errorMessages.
                    String message = String.format(locale, "Review Error(%d): %s", code,
                            !errorMessages.containsKey(key) ? ""
                            : (String) errorMessages.get(key)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) l4.a_2.b.get(key) + ")");
                    Status status = new Status(-1, message);
                    task = Tasks.forException(new j4.a_2(status));
                } else {
                    // The request is posted to the service's handler and completes through source.
                    TaskCompletionSource source = new TaskCompletionSource<>();
                    e_2 request = new e_2(review, source, source);
                    h_2 runner = new h_2(service, source, source, request);
                    service.a().post(runner);
                    task = source.getTask();
                }
                task.addOnCompleteListener(new BillingCallback(this, reviewManager, 5));
            }
        }

        // The engine is created once. Later resumes take the else branch instead.
        if (speech == null) {
            Context applicationContext = getApplicationContext();
            String engine = "com.google.android.tts";
            speech = new TextToSpeech(applicationContext, new TtsInitListener(this), engine);
        } else {
            ((r_2) emojiHolder.g).B(new MetadataBuilder(10));
        }
    }

    /**
     * API 30+ hides the bars through the insets controller. Older versions use immersive-sticky
     * flags, so swiped-in bars hide again. Does nothing before binding exists.
     */
    public final void hideSystemBars() {
        if (binding == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (getWindow().getInsetsController() != null)
                getWindow().getInsetsController().hide(WindowInsets.Type.systemBars());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        f0_2.u(binding.root, new MetadataBuilder(8));
    }

    /**
     * Does nothing until both binding and navController are set.
     */
    public final void navigateTo(int id) {
        if (binding != null)
            if (navController != null) {
                navController.l();
                navController.j(id, null);
            }
    }

    /**
     * A null result or an open dialog skips the call. dialogShown is set first so one dialog shows
     * at a time. messageLive is given null once it is up.
     */
    public final void showDialog(String result) {
        MenuDialogViews views = binding;
        if (views != null && result != null && !dialogShown) {
            dialogShown = true;

            LayoutInflater inflater = LayoutInflater.from(this);
            ViewGroup container = views.root;

            View inflate = inflater.inflate(LayoutIds.dialog_notify, container, false);

            container.addView(inflate);

            int id = ViewIds.btn_close;
            View closeButton = (AppCompatTextView) g_2.z(inflate, id);
            if (closeButton != null) {
                id = ViewIds.fn_container;
                if ((LinearLayoutCompat) g_2.z(inflate, id) != null) {
                    id = ViewIds.tv_content;
                    TextView tm = (TextView) g_2.z(inflate, id);
                    if (tm != null) {
                        ConstraintLayout dialogRoot = (ConstraintLayout) inflate;
                        MenuDialogViews dialog = new MenuDialogViews(dialogRoot, closeButton, tm);
                        tm.setText(result);

                        closeButton.setOnClickListener(new ClickAction(this, container, dialog, 0));
                        dialogRoot.setOnClickListener(new ClickAction(this, container, dialog, 1));
                        dialogRoot.startAnimation(AnimationUtils.loadAnimation(this, AnimRes.zoom_dialog));

                        App.messageLive.g(null);
                        return;
                    }
                }
            }
            String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
