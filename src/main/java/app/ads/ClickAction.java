/*
 * Click listener whose kind decides the behaviour and how the three Object fields are cast. Kinds
 * 0 and 1 do the same thing: parent is a ConstraintLayout that drops the dialog root held in
 * payload, and host is the MainActivity whose dialogShown flag is cleared. Any other kind treats
 * host as a MenuFragment, parent as the dialog views and payload as a link string, closes the
 * dialog and opens the link in an external activity.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.ixrovio.loto.App;
import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.menu.MenuFragment;

import databinding.MenuDialogViews;

public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Object parent;
    public final Object host;
    public final Object payload;

    public ClickAction(Object host, Object parent, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.parent = parent;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 close a dialog in the activity; otherwise a menu dialog opens a link.
        switch (this.kind) {
            case 0:
            ((ConstraintLayout)parent).removeView(((MenuDialogViews)this.payload).root);
            ((MainActivity)this.host).dialogShown = false;
            break;
            case 1:
            ((ConstraintLayout)parent).removeView(((MenuDialogViews)this.payload).root);
            ((MainActivity)this.host).dialogShown = false;
            break;
            default:
            String link = (String)this.payload;
            MenuFragment menuFragment = (MenuFragment)this.host;
            // The dialog is removed and isTransitioning is cleared before the guard, so the dialog
            // closes even when the link is not opened.
            menuFragment.binding.root.removeView(((MenuDialogViews)this.parent).root);
            menuFragment.isTransitioning = false;
            // isAnimating blocks repeat taps; it stays true after a successful launch and is reset
            // only when launching fails.
            if (menuFragment.binding != null && !menuFragment.isAnimating) {
                menuFragment.isAnimating = true;
                SoundPlayer.getInstance().playClickSound();
                try {
                    menuFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    break;
                } catch (Exception e) {
                    App.postResourceMessage(StringIds.not_support);
                    menuFragment.isAnimating = false;
                    break;
                }
            }
            break;
        }
    }
}
