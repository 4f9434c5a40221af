package listeners;

import android.app.Activity;
import android.view.View;

import app.ads.ViewIds;

import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.game.GameFragment;

/**
 * kind picks the button: 0 is the game's close (back to the menu), 1 the result screen's continue
 * (closes the result screen, which returns to the menu behind it).
 */
public final class ControlClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ControlClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GameFragment fragment = (GameFragment) this.owner;
                if (fragment.getActivity() != null) {
                    ((MainActivity) fragment.getActivity()).navigateTo(ViewIds.action_global_menu);
                }
                break;
            case 1:
                ((Activity) this.owner).finish();
                break;
        }
    }
}
