package holder;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.ixrovio.loto.CustomTextView;

/**
 * The views of activity_result that ResultActivity uses; it fills the fields after its lookups.
 */
public final class ResultBinding {
    public CustomTextView btnContinue;
    public ConstraintLayout content;
    public CustomTextView tvBonus;
    public CustomTextView tvResult;
}
