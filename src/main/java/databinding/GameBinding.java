/*
 * Groups the game screen's views: two board frames and two LotoViews, four player labels (three
 * bots and the human), four number texts and a result text. All fields are final and are set only
 * by the constructor.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.ixrovio.loto.CustomTextView;
import net.ixrovio.loto.LotoView;

/**
 * The views of fragment_game that GameFragment looks up.
 */
public final class GameBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView btnClose;
    public final AppCompatImageView btnMenu;
    public final FrameLayout flBoard1;
    public final FrameLayout flBoard2;
    public final LotoView gameView1;
    public final LotoView gameView2;
    /**
     * tvBot1 to tvBot3 together with tvHuman make up the four player labels.
     */
    public final AppCompatTextView tvBot1;
    public final AppCompatTextView tvBot2;
    public final AppCompatTextView tvBot3;
    public final AppCompatTextView tvHuman;
    public final CustomTextView tvNum1;
    public final CustomTextView tvNum2;
    public final CustomTextView tvNum3;
    public final CustomTextView tvNum4;
    public final CustomTextView tvResult;

    /**
     * Arguments are stored without checks. Several parameters share a type, so callers must pass
     * the views in exactly this order, since a swapped pair would still compile.
     */
    public GameBinding(ConstraintLayout root, AppCompatImageView btnClose, AppCompatImageView btnMenu,
                       FrameLayout flBoard1, FrameLayout flBoard2, LotoView gameView1, LotoView gameView2,
                       AppCompatTextView tvBot1, AppCompatTextView tvBot2, AppCompatTextView tvBot3,
                       AppCompatTextView tvHuman, CustomTextView tvNum1, CustomTextView tvNum2,
                       CustomTextView tvNum3, CustomTextView tvNum4, CustomTextView tvResult) {
        this.root = root;
        this.btnClose = btnClose;
        this.btnMenu = btnMenu;
        this.flBoard1 = flBoard1;
        this.flBoard2 = flBoard2;
        this.gameView1 = gameView1;
        this.gameView2 = gameView2;
        this.tvBot1 = tvBot1;
        this.tvBot2 = tvBot2;
        this.tvBot3 = tvBot3;
        this.tvHuman = tvHuman;
        this.tvNum1 = tvNum1;
        this.tvNum2 = tvNum2;
        this.tvNum3 = tvNum3;
        this.tvNum4 = tvNum4;
        this.tvResult = tvResult;
    }
}
