/*
 * Holds the name sheet's root ScrollView, its save button and the text field for the name. The
 * constructor sets each one once.
 */
package dialogs;

import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views of dialog_name, the name sheet.
 */
public final class NameDialogBinding {
    public final ScrollView root;
    public final AppCompatImageView btnSave;
    public final AppCompatEditText editName;

    public NameDialogBinding(ScrollView root, AppCompatImageView btnSave, AppCompatEditText editName) {
        this.root = root;
        this.btnSave = btnSave;
        this.editName = editName;
    }
}
