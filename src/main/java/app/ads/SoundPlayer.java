/*
 * Lazily created singleton that plays preloaded sounds through a SoundPool. Each play method plays
 * only when enabled is set, the app's sound setting is on and a pool is present. The pool and the
 * sound ids are public fields that callers assign.
 */
package app.ads;

import android.media.SoundPool;

import net.ixrovio.loto.App;

public final class SoundPlayer {
    public static SoundPlayer instance = null;
    public int loseSound;
    public int clickSound;
    public boolean enabled;
    public SoundPool soundPool;
    public int callSound;
    public int winSound;

    public SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void playWinSound() {
        if (this.enabled && App.getSound() && this.soundPool != null) {
            // Plays at full left and right volume, priority 1, with no loop and at normal rate.
            soundPool.play(this.winSound, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void playClickSound() {
        if (this.enabled && App.getSound() && this.soundPool != null) {
            soundPool.play(this.clickSound, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void playCallSound() {
        if (this.enabled && App.getSound() && this.soundPool != null) {
            soundPool.play(this.callSound, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
