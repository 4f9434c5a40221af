package tasks;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import net.ixrovio.loto.game.GameFragment;
import net.ixrovio.loto.menu.MenuFragment;

/**
 * One Runnable for the delayed follow-ups, chosen by kind: 12 calls the game's next number, 3
 * toggles a player label's highlight again, 13 shakes the menu's gift button again while a shake is
 * requested.
 */
public final class ToggleRunnable implements Runnable {
    public final Object owner;
    public final View view;
    public final int kind;

    public ToggleRunnable(Object owner, View view, int kind) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((GameFragment) this.owner).toggleHighlight((AppCompatTextView) this.view);
                break;
            case 12:
                ((GameFragment) this.owner).callNextNumber();
                break;
            case 13:
                MenuFragment fragment = (MenuFragment) this.owner;
                if (fragment.binding != null && Boolean.TRUE.equals(fragment.shakeRequested)) {
                    fragment.playShakeAnimation();
                }
                break;
        }
    }
}
