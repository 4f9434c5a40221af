package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of the main layout and of the dialogs that are added onto a root layout. Callers keep
 * the other views themselves; root is the one they read back, to remove the dialog again.
 */
public final class MenuDialogViews {

    public final ConstraintLayout root;

    /**
     * The main layout: its root and the content layout.
     */
    public MenuDialogViews(ConstraintLayout root, ConstraintLayout content) {
        this.root = root;
    }

    /**
     * A dialog with a close button and a text (the notify dialog, the ad dialog).
     */
    public MenuDialogViews(ConstraintLayout root, View closeButton, TextView text) {
        this.root = root;
    }

    /**
     * The promo dialog: title, close and join buttons, then its root.
     */
    public MenuDialogViews(TextView title, View closeButton, TextView joinButton, ConstraintLayout root) {
        this.root = root;
    }
}
