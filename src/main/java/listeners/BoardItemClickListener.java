package listeners;

import common.ItemClickListener;

import net.ixrovio.loto.LotoView;
import net.ixrovio.loto.game.GameFragment;

/**
 * Ties a board view to its game, its player and the index of the board (card) it shows; LotoView
 * reads these fields when a cell is tapped.
 */
public final class BoardItemClickListener implements ItemClickListener {
    public final GameFragment fragment;
    public final int playerIndex;
    public final int card;
    public final LotoView lotoView;

    public BoardItemClickListener(GameFragment fragment, int playerIndex, int card, LotoView lotoView) {
        this.fragment = fragment;
        this.playerIndex = playerIndex;
        this.card = card;
        this.lotoView = lotoView;
    }
}
