package app.ads;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import action.Command;

import androidx.emoji2.text.r_2;

import core.Holder;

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
        Holder holder = activity.ttsHolder;
        Command command = new Command(10);
        ((r_2) holder.value).B(command);
        Log.v("TextToSpeech", "status " + status);
        // Any status other than SUCCESS leaves ready false.
        this.activity.ready = status == TextToSpeech.SUCCESS;
    }
}
