/*
 * Runnable that applies one deferred board update, and kind decides how target is cast. Kind 0
 * expects a LotoView and clears the pressed state of one player's cell. Any other kind expects a
 * GameFragment: it marks the called cell on the player's first board and, when boardCount > 1, on
 * the second, shows the result on the first win, and refreshes that player's count text.
 */
package app.ads;

import java.util.ArrayList;

import net.ixrovio.loto.LotoView;
import net.ixrovio.loto.Player;
import net.ixrovio.loto.game.GameFragment;

public final class BoardUpdateTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int cell;
    public final int player;

    public BoardUpdateTask(Object target, int player, int cell, int kind) {
        this.kind = kind;
        this.target = target;
        this.player = player;
        this.cell = cell;
    }

    @Override
    public final void run() {
        // Kind 0 resets a cell's ripple on the board view; any other kind marks a called number.
        switch (this.kind) {
            case 0:
            ((LotoView)this.target).cells[this.player][this.cell].checkedRipple.setState(new int[0]);
            ((LotoView)this.target).invalidate();
            break;
            default:
            ArrayList<Player> players = ((GameFragment)this.target).players;
            players.get(player).checkNumber(0, cell);
            // isPaused is set before showResult, so a win on board 0 stops the board-1 check from
            // showing the result a second time.
            if (!((GameFragment)this.target).isPaused && players.get(player).isWin()) {
                ((GameFragment)this.target).isPaused = true;
                ((GameFragment)this.target).showResult(player);
                ((GameFragment)this.target).showBoard(player);
            }
            if (((GameFragment)this.target).boardCount > 1) {
                players.get(player).checkNumber(1, cell);
                if (!((GameFragment)this.target).isPaused && players.get(player).isWin()) {
                    ((GameFragment)this.target).isPaused = true;
                    ((GameFragment)this.target).showResult(player);
                    ((GameFragment)this.target).showBoard(player);
                }
            }
            // The count label changes only while the fragment's binding exists; both game views
            // are redrawn only when the updated player is the selected one.
            int count = players.get(player).getCount();
            if (((GameFragment)this.target).binding != null) {
                ((GameFragment)this.target).textViews.get(player).setText(String.valueOf(count));
                        if (((GameFragment)this.target).binding != null && (((GameFragment)this.target).selectedPlayer == player)) {
                    ((GameFragment)this.target).binding.gameView1.invalidate();
                    ((GameFragment)this.target).binding.gameView2.invalidate();
                    return;
                }
            }
            break;
        }
    }
}
