/*
 * Each player label gets its own listener with a fixed player index. A tap therefore asks
 * GameFragment.showBoard for that player without having to work out which label was tapped.
 */
package listeners;

import android.view.View;

import net.ixrovio.loto.game.GameFragment;

/**
 * A player label's click: shows that player's boards.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final GameFragment fragment;
    public final int playerIndex;

    public PlayerClickListener(GameFragment fragment, int playerIndex) {
        this.fragment = fragment;
        this.playerIndex = playerIndex;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showBoard(this.playerIndex);
    }
}
