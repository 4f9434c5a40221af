package action;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * kind picks the role. 9 keeps the splash screen on screen, 10 lets it go (set once speech is
 * up). 8 and 11 are the insets listeners of the activity roots: the root is padded by the system
 * bars and the display cutout, and the insets are consumed.
 */
public final class Command implements SplashScreen.KeepOnScreenCondition, OnApplyWindowInsetsListener {
    public final int kind;

    public Command(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean shouldKeepOnScreen() {
        return kind == 9;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return WindowInsetsCompat.CONSUMED;
    }
}
