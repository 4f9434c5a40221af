package holder;

import android.view.View;

/**
 * The views of activity_result that ResultActivity uses; it fills the fields after its lookups.
 */
public final class ResultBinding {
    public View btnContinue;
    public View content;
    public View tvBonus;
    public View tvResult;
}
