/*
 * Runs one game round on screen. It looks up the views, reads player, board and coin counts from
 * the arguments, shuffles the numbers 1..75 into a call order and creates one Player per seat,
 * with seat 0 as the human. callNextNumber is driven through the main-thread handler: each run
 * posts the next timed step, announces a number, shifts the recent-numbers row and schedules a
 * BoardUpdateTask for each bot. showBoard shows any player's boards but only lets the human tap.
 * showResult pays out and plays the end animation. Every method returns early once onDestroyView
 * has cleared binding.
 */
package net.ixrovio.loto.game;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ads.AnimRes;
import app.ads.BoardUpdateTask;
import app.ads.LayoutIds;
import app.ads.SoundPlayer;
import app.ads.ViewIds;

import databinding.GameBinding;

import listeners.AnimationEndListener;
import listeners.BoardItemClickListener;
import listeners.ControlClickListener;
import listeners.PlayerClickListener;

import tasks.ToggleRunnable;

import util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.UUID;

import net.ixrovio.loto.App;
import net.ixrovio.loto.CustomTextView;
import net.ixrovio.loto.LotoView;
import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.Player;

public class GameFragment extends Fragment {

    public GameBinding binding;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The 75 numbers in shuffled call order; callPosition indexes the next one to call.
     */
    public final ArrayList<Integer> callList = new ArrayList<>();
    /**
     * The last four called numbers, newest first.
     */
    public final ArrayList<Integer> numList = new ArrayList<>();
    /**
     * Always four labels, human first and then three bots; the index matches the player number.
     */
    public final ArrayList<AppCompatTextView> textViews = new ArrayList<>();
    public final ArrayList<LotoView> boards = new ArrayList<>();

    public final ArrayList<Player> players = new ArrayList<>();

    public boolean isPaused = false;
    public int selectedPlayer = 0;
    public int callPosition = 0;

    public int coins = 0;
    public int playerCount = 2;
    public int boardCount = 2;
    /**
     * Seconds until the next call. It is 0 only before the first run, which then waits 4 seconds
     * without calling a number.
     */
    public int currentCall = 0;
    public int prize = 0;
    public boolean isFlipped;
    public boolean isFinished;

    public boolean isSoundEnabled;
    public ConstraintLayout overlay;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = getLayoutInflater().inflate(LayoutIds.fragment_game, null, false);

        int id;
        // Same lookup pattern as the result screen: a missing view breaks out with its ID in id,
        // and the code after the block throws.
        missing: {

            id = ViewIds.btn_close;
            AppCompatImageView btnClose = (AppCompatImageView) ViewUtils.findChildViewById(rootView, id);
            if(btnClose == null) {

                break missing;

            }

            id = ViewIds.btn_menu;
            AppCompatImageView btnMenu = (AppCompatImageView) ViewUtils.findChildViewById(rootView, id);
            if(btnMenu == null) {

                break missing;

            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            id = ViewIds.fl_board_1;
            FrameLayout flBoard1 = (FrameLayout) ViewUtils.findChildViewById(rootView, id);
            if(flBoard1 == null) {

                break missing;

            }

            id = ViewIds.fl_board_2;
            FrameLayout flBoard2 = (FrameLayout) ViewUtils.findChildViewById(rootView, id);
            if(flBoard2 == null) {

                break missing;

            }

            id = ViewIds.game_view_1;
            LotoView gameView1 = (LotoView) ViewUtils.findChildViewById(rootView, id);
            if(gameView1 == null) {

                break missing;

            }

            id = ViewIds.game_view_2;
            LotoView gameView2 = (LotoView) ViewUtils.findChildViewById(rootView, id);
            if(gameView2 == null) {

                break missing;

            }

            id = ViewIds.layout_bot;
            if((LinearLayout) ViewUtils.findChildViewById(rootView, id) == null) {

                break missing;

            }

            id = ViewIds.layout_top;
            if((LinearLayout) ViewUtils.findChildViewById(rootView, id) == null) {

                break missing;

            }

            id = ViewIds.tv_bot_1;
            AppCompatTextView tvBot1 = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvBot1 == null) {

                break missing;

            }

            id = ViewIds.tv_bot_2;
            AppCompatTextView tvBot2 = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvBot2 == null) {

                break missing;

            }

            id = ViewIds.tv_bot_3;
            AppCompatTextView tvBot3 = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvBot3 == null) {

                break missing;

            }

            id = ViewIds.tv_human;
            AppCompatTextView tvHuman = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvHuman == null) {

                break missing;

            }

            id = ViewIds.tv_num_1;
            CustomTextView tvNum1 = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvNum1 == null) {

                break missing;

            }

            id = ViewIds.tv_num_2;
            CustomTextView tvNum2 = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvNum2 == null) {

                break missing;

            }

            id = ViewIds.tv_num_3;
            CustomTextView tvNum3 = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvNum3 == null) {

                break missing;

            }

            id = ViewIds.tv_num_4;
            CustomTextView tvNum4 = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvNum4 == null) {

                break missing;

            }

            id = ViewIds.tv_result;
            CustomTextView tvResult = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvResult == null) {

                break missing;

            }

            binding = new GameBinding(root, btnClose, btnMenu, flBoard1, flBoard2,
                    gameView1, gameView2, tvBot1, tvBot2, tvBot3, tvHuman,
                    tvNum1, tvNum2, tvNum3, tvNum4, tvResult);

            // A snapshot taken once. callNextNumber checks the activity flags again before each
            // spoken call.
            if(getActivity() != null) {

                MainActivity activity = (MainActivity) getActivity();
                isSoundEnabled = activity.ready && activity.loaded && activity.resumed && App.getSound();

            }

            binding.btnClose.setOnClickListener(new ControlClickListener(this, 0));

            // Defaults when a key is absent: 2 players, 2 boards, 0 coins.
            if(getArguments() != null && getArguments().containsKey("players")){

                playerCount = getArguments().getInt("players");

            }

            if(getArguments() != null && getArguments().containsKey("coins")){

                coins = getArguments().getInt("coins");

            }

            if(getArguments() != null && getArguments().containsKey("boards")){

                boardCount = getArguments().getInt("boards");

            }

            textViews.add(binding.tvHuman);
            textViews.add(binding.tvBot1);
            textViews.add(binding.tvBot2);
            textViews.add(binding.tvBot3);

            // Labels for seats beyond playerCount are hidden; with 2 players only tvHuman and
            // tvBot1 show.
            if(playerCount < 4) {

                binding.tvBot3.setVisibility(View.GONE);

            }

            if(playerCount < 3) {

                binding.tvBot2.setVisibility(View.GONE);

            }

            callList.clear();

            for (int i = 1; i <= 75; i++) {

                callList.add(i);

            }

            Collections.shuffle(callList);

            Log.v("callList", Arrays.toString(callList.toArray()));

            // Multiplying before dividing limits integer truncation: 3 players at 20 coins gives
            // 9*3*20/10 = 54.
            prize = 9 * playerCount * coins / 10;

            binding.flBoard2.setVisibility(boardCount == 2 ? View.VISIBLE : View.GONE);

            // The order of boards matches each Player's board index, which showBoard relies on.
            boards.add(binding.gameView1);

            if(boardCount > 1) {

                boards.add(binding.gameView2);

            }

            for (int i = 0; i < playerCount; i++) {

                players.add(new Player(boardCount));

            }

            for (int i = 0; i < textViews.size(); i++) {

                textViews.get(i).setOnClickListener(new PlayerClickListener(this, i));

            }

            // Shows the human's boards and starts the call cycle. The first run only schedules the
            // next step.
            showBoard(0);
            callNextNumber();

            return root;

        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    public void callNextNumber() {

        if(binding == null) {

            return;

        }

        if(isPaused) {

            return;

        }

        // Clears only this handler's pending posts, so at most one timed step is queued. Bot
        // updates and highlight toggles are posted on views and are not affected.
        handler.removeCallbacksAndMessages(null);

        // After all 75 numbers have been called, nothing more is scheduled.
        if(callPosition >= callList.size()) {

            return;

        }

        // Trace: on the first run currentCall is 0, so the wait is 4000 ms and no number is
        // called. The end of this method sets currentCall to 4, so every later run also waits 4 ×
        // 1000 = 4000 ms.
        long interval = (long) currentCall * 1000L;

        if(interval == 0L) {

            interval = 4000L;

        }

        // Posted before the number is announced, so the next step's delay is counted from now.
        handler.postDelayed(new ToggleRunnable(this, null, 12), interval);

        if(currentCall > 0) {

            int number = callList.get(callPosition);

            // Speech runs only when the snapshot, the activity's current flags and the sound
            // setting all allow it; otherwise the call sound plays.
            if(isSoundEnabled && getActivity() != null) {

                MainActivity activity = (MainActivity) getActivity();
                if(activity.ready && activity.loaded && activity.resumed && App.getSound()) {

                    // QUEUE_FLUSH cuts off any number still being spoken.
                    activity.speech.speak(String.valueOf(number),
                            TextToSpeech.QUEUE_FLUSH, null, UUID.randomUUID().toString());

                } else {

                    SoundPlayer.getInstance().playCallSound();

                }

            } else {

                SoundPlayer.getInstance().playCallSound();

            }

            // For example, after calls 12, 40, 7, 63, 5 the list is [5, 63, 7, 40].
            numList.add(0, number);

            if(numList.size() > 4) {

                numList.remove(4);

            }

            // The texts shift starting from the oldest slot, so each label copies its neighbour
            // before that neighbour changes.
            binding.tvNum4.setText(binding.tvNum3.getText());
            binding.tvNum3.setText(binding.tvNum2.getText());
            binding.tvNum2.setText(binding.tvNum1.getText());
            binding.tvNum1.setText(String.valueOf(number));

            if(binding != null && getContext() != null) {

                Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.ani_shake);
                binding.tvNum1.startAnimation(animation);

            }

            callPosition++;

            // Each bot reacts after its own random delay of 1500 to 2999 ms.
            for (int i = 1; i < playerCount; i++) { // Start from 2nd player

                long delay = new Random().nextInt(1500) + 1500;
                // Posted on tvBot1 rather than the handler, so the next call's
                // removeCallbacksAndMessages does not cancel pending bot updates.
                binding.tvBot1.postDelayed(new BoardUpdateTask(this, i, number, 1), delay);

            }

        }

        currentCall = 4;

    }

    public void toggleHighlight(AppCompatTextView textView) {

        if(binding == null) {

            return;

        }

        // The label's background must be a TransitionDrawable, or this cast throws.
        TransitionDrawable transitionDrawable = (TransitionDrawable) textView.getBackground();
        transitionDrawable.setCrossFadeEnabled(true);

        // Queues the next toggle after 1000 ms, matching the transition length, so the highlight
        // keeps alternating.
        binding.tvHuman.postDelayed(new ToggleRunnable(this, textView,3), 1000);

        // isFlipped starts false, so the first call reverses the transition and later calls
        // alternate direction.
        if(isFlipped){

            transitionDrawable.startTransition(1000);

        } else {

            transitionDrawable.reverseTransition(1000);

        }

        isFlipped = !isFlipped;

    }

    public void showBoard(int playerNo) {

        if(binding == null) {

            return;

        }

        selectedPlayer = playerNo;

        SoundPlayer.getInstance().playClickSound();

        for (int i = 0; i < boards.size(); i++) {

            LotoView gameView = boards.get(i);
            if(gameView != null) {

                // The view receives the Player's own array, so marks made by checkNumber appear on
                // the next draw.
                Integer[][] numbers = players.get(playerNo).getNumList().get(i);
                // Only the human's boards accept taps; viewing a bot's boards disables the view
                // and removes its click listener.
                gameView.enabled = playerNo == 0;
                gameView.numbers = numbers;
                gameView.invalidate();

                if(selectedPlayer != 0){

                    gameView.setItemClickListener(null);

                } else {

                    gameView.setItemClickListener(new BoardItemClickListener(this, playerNo, i, gameView));

                }

            }

        }

    }

    public void showResult(int winner) {

        if(binding == null) {

            return;

        }

        if(overlay != null) {

            binding.root.removeView(overlay);
            overlay = null;

        }

        // Only a human win adds the prize to the app's coin total.
        if(winner == 0) {

            App.setCoin(App.getCoin() + prize);

        }

        binding.btnClose.setVisibility(View.GONE);
        // winner indexes textViews, so it must be a player number from 0 to 3.
        toggleHighlight(textViews.get(winner));

        binding.tvResult.setVisibility(View.VISIBLE);
        binding.tvResult.setAlpha(1);

        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.ani_end);
        animation.setAnimationListener(new AnimationEndListener(this));

        binding.tvResult.startAnimation(animation);

    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Each method checks binding for null, so posted tasks that run after the view is gone
        // return early.
        binding = null;

    }

}
