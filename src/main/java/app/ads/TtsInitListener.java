package app.ads;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import action.Command;

import androidx.core.splashscreen.SplashScreen;

import net.ixrovio.loto.MainActivity;

/**
 * Records whether speech output came up.
 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        SplashScreen holder = activity.emojiHolder;
        Command command = new Command(10);
        holder.setKeepOnScreenCondition(command);
        Log.v("TextToSpeech", "status " + status);
        // Any status other than SUCCESS leaves ready false.
        this.activity.ready = status == TextToSpeech.SUCCESS;
    }
}
