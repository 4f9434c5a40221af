/*
 * Runs when the text-to-speech engine finishes initialising: it sets the splash screen's
 * keep-on-screen condition, logs the status and records readiness.
 */
package app.ads;

import android.speech.tts.TextToSpeech;
import android.util.Log;

import action.Command;

import net.ixrovio.loto.MainActivity;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final MainActivity activity;

    public TtsInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        activity.splashScreen.setKeepOnScreenCondition(new Command(10));
        Log.v("TextToSpeech", "status " + status);
        // Any status other than SUCCESS sets ready to false.
        this.activity.ready = status == TextToSpeech.SUCCESS;
    }
}
