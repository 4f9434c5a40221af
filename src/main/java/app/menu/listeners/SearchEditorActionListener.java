package app.menu.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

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
        // actionId 6 is EditorInfo.IME_ACTION_DONE. Either that action or the Enter key saves;
        // anything else, such as next or go with no key event, is left to the default handling.
        if (actionId != 6 && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
            return false;
        }
        String str;
        // Null text is saved as empty, and other text is trimmed, the same as the sheet's save
        // button.
        if (((AppCompatEditText) binding.editName).getText() == null) {
            str = "";
        } else {
            str = ((AppCompatEditText) binding.editName).getText().toString().trim();
        }
        App.saveName(str);
        dialog.dismiss();
        SoundPlayer.getInstance().playClickSound();
        return true;
    }
}
