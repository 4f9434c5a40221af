/*
 * Holds the login screen's root and three text views: continueButton and exitButton, which are
 * plain text views, and the privacy text. The constructor sets all four once, and they never
 * change.
 */
package net.ixrovio.loto.login;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of fragment_login that LoginFragment uses.
 */
public final class LoginBinding {

    public final ConstraintLayout root;
    public final AppCompatTextView continueButton;
    public final AppCompatTextView exitButton;
    public final AppCompatTextView privacyText;

    public LoginBinding(ConstraintLayout root, AppCompatTextView continueButton, AppCompatTextView exitButton,
            AppCompatTextView privacyText) {
        this.root = root;
        this.continueButton = continueButton;
        this.exitButton = exitButton;
        this.privacyText = privacyText;
    }
}
