package app.menu.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.ads.SoundPlayer;

import dialogs.NameDialogBinding;

import net.ixrovio.loto.App;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final NameDialogBinding binding;
    public final BottomSheetDialog dialog;

    public SearchEditorActionListener(NameDialogBinding binding, BottomSheetDialog dialog) {
        this.binding = binding;

        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Either the Done action or the Enter key saves; anything else, such as next or go with no
        // key event, is left to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String name;
        // Null text is saved as empty, and other text is trimmed, the same as the sheet's save
        // button.
        if (binding.editName.getText() == null) {
            name = "";
        } else {
            name = binding.editName.getText().toString().trim();
        }
        App.saveName(name);
        dialog.dismiss();
        SoundPlayer.getInstance().playClickSound();
        return true;
    }
}
