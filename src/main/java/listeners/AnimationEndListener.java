package listeners;

import android.content.Intent;
import android.view.animation.Animation;

import app.ads.ViewIds;

import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.ResultActivity;
import net.ixrovio.loto.game.GameFragment;

/**
 * When the result animation ends, the result screen opens ("isWin": the human won; "coin": the
 * prize paid, 0 on a loss) and the game leaves for the menu, which the result screen returns to.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final GameFragment fragment;

    public AnimationEndListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        MainActivity activity = (MainActivity) this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        // Only the human's own marks fill player 0's boards, and they stop once the game is
        // paused, so player 0 holds a full line only when the human won.
        boolean isWin = this.fragment.players.get(0).isWin();
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("isWin", isWin);
        intent.putExtra("coin", isWin ? this.fragment.prize : 0);
        activity.startActivity(intent);
        activity.navigateTo(ViewIds.action_global_menu);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
