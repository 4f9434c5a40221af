/*
 * Shows the end-of-game screen. It inflates the layout, checks that the needed views exist and
 * fills a ResultBinding. The "isWin" and "coin" intent extras choose the win or lose text, the
 * matching sound and an optional bonus line, and the continue button gets a ControlClickListener.
 * onResume turns sound back on, hides the system bars and attaches an insets listener to the
 * content view, so it relies on onCreate having set binding.
 */
package net.ixrovio.loto;

import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.LayoutIds;
import app.ads.SoundPlayer;
import app.ads.StringIds;
import app.ads.ViewIds;

import androidx.core.view.ViewCompat;

import action.Command;

import holder.ResultBinding;

import listeners.ControlClickListener;

import util.ViewUtils;

public class ResultActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ResultBinding binding;

    /**
     * Filled from the "coin" extra; stays 0 when the extra is absent, which leaves the bonus text
     * unset.
     */
    public int coins;
    /**
     * Defaults to false, so a missing "isWin" extra shows the lose text and plays the lose sound.
     */
    public boolean isWin;
    public boolean isLeaving;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(LayoutIds.activity_result, null, false);

        int id;
        // Each lookup stores its ID in id before the null check. A missing view breaks out of this
        // block with id naming that view, and the code after the block throws with its resource
        // name. Only a complete set of views reaches the return.
        missing: {

            id = ViewIds.btn_continue;
            CustomTextView btnContinue = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(btnContinue == null) {

                break missing;

            }

            ConstraintLayout root = (ConstraintLayout) rootView;

            id = ViewIds.content;
            ConstraintLayout content = (ConstraintLayout) ViewUtils.findChildViewById(rootView, id);
            if(content == null) {

                break missing;

            }

            // Checked for presence only; not kept in the binding.
            id = ViewIds.img_ball;
            if((AppCompatImageView) ViewUtils.findChildViewById(rootView, id) == null) {

                break missing;

            }

            id = ViewIds.layout_coins;
            if((LinearLayoutCompat) ViewUtils.findChildViewById(rootView, id) == null) {

                break missing;

            }

            id = ViewIds.tv_bonus;
            CustomTextView tvBonus = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvBonus == null) {

                break missing;

            }

            id = ViewIds.tv_result;
            CustomTextView tvResult = (CustomTextView) ViewUtils.findChildViewById(rootView, id);
            if(tvResult == null) {

                break missing;

            }

            ResultBinding resultBinding = new ResultBinding();
            resultBinding.btnContinue = btnContinue;
            resultBinding.content = content;
            resultBinding.tvBonus = tvBonus;
            resultBinding.tvResult = tvResult;
            binding = resultBinding;

            setContentView(root);

            if(getIntent().hasExtra("isWin")) {

                isWin = getIntent().getBooleanExtra("isWin", false);

            }

            if(getIntent().hasExtra("coin")) {

                coins = getIntent().getIntExtra("coin", DEFAULT_VALUE);


            }

            binding.tvResult.setText(isWin ? StringIds.you_win : StringIds.you_lose);

            if(isWin){

                SoundPlayer soundPlayer = SoundPlayer.getInstance();
                // Plays only when the shared player is enabled and the app's sound setting is on;
                // a null SoundPool is skipped without a sound.
                if(soundPlayer.enabled && App.getSound()) {

                    SoundPool soundPool = soundPlayer.soundPool;
                    if(soundPool != null) {

                        // Full volume on both channels, priority 1, no loop, normal rate.
                        soundPool.play(soundPlayer.winSound, 1.0f, 1.0f, 1, 0, 1.0f);

                    }

                }

            } else {

                SoundPlayer soundPlayer = SoundPlayer.getInstance();
                if(soundPlayer.enabled && App.getSound()) {

                    SoundPool soundPool = soundPlayer.soundPool;
                    if(soundPool != null) {

                        soundPool.play(soundPlayer.loseSound, 1.0f, 1.0f, 1, 0, 1.0f);

                    }

                }

            }

            // With coins 25 the format "+%1s" gives "+25"; a width of 1 never pads.
            if(coins > 0) {

                binding.tvBonus.setText(String.format("+%1s", coins));

            }

            binding.btnContinue.setOnClickListener(new ControlClickListener(this, 1));

            return;

        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onResume()
    {

        super.onResume();

        isLeaving = false;
        // Re-enables the shared sound player each time this screen comes back to the front.
        SoundPlayer.getInstance().enabled = true;

        // API 30 and up hide the bars through the WindowInsetsController; older versions use the
        // immersive sticky flags instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if(getWindow().getInsetsController() != null) {

                getWindow().getInsetsController()
                        .hide(WindowInsets.Type.systemBars());
            }

        } else {

            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.content, new Command(11));

    }

}
