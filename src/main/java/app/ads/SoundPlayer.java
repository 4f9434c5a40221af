package app.ads;

import android.media.SoundPool;

import net.ixrovio.loto.App;

public final class SoundPlayer {
    public static SoundPlayer instance = null;
    public int buttonSoundId;
    public int clickSoundId;
    public boolean enabled;
    public SoundPool soundPool;
    public int tickSoundId;
    public int winSoundId;

    public SoundPlayer() {
    }

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    public void playWinSound() {
        SoundPool soundPool;
        // Plays only if enabled, the app sound setting is on and a pool exists.
        if (this.enabled && App.getSound() && (soundPool = this.soundPool) != null) {
            // Full volume on both channels, priority 1, no loop, normal rate.
            soundPool.play(this.winSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    public void playClickSound() {
        SoundPool soundPool;
        if (this.enabled && App.getSound() && (soundPool = this.soundPool) != null) {
            soundPool.play(this.clickSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }
}
