/*
 * Holds the menu screen's views in one object, so code that sets the menu's texts or wires its
 * buttons reaches each view through a field instead of repeated lookups. The constructor sets
 * every field once, in its parameter order, and no field is reassigned afterwards.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.ixrovio.loto.CustomTextView;

/**
 * The views of fragment_menu that MenuFragment and its listeners use.
 */
public final class MenuBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView exitButton;
    public final AppCompatImageView giftButton;
    public final AppCompatImageView momoButton;
    /**
     * The play button is a FrameLayout container, unlike the other buttons, which are image views.
     */
    public final FrameLayout playButton;
    public final AppCompatImageView settingsButton;
    public final AppCompatImageView shopButton;
    public final AppCompatImageView soundButton;
    public final CustomTextView board1Text;
    public final CustomTextView board2Text;
    /**
     * coinText is a separate view from the six coin…Text views that follow.
     */
    public final CustomTextView coinText;
    public final CustomTextView coin0Text;
    public final CustomTextView coin10Text;
    public final CustomTextView coin100Text;
    public final CustomTextView coin100kText;
    public final CustomTextView coin10kText;
    public final CustomTextView coin1kText;
    /**
     * nameText is the only AppCompatTextView among the texts; all the other texts are
     * CustomTextView.
     */
    public final AppCompatTextView nameText;
    public final CustomTextView players2Text;
    public final CustomTextView players3Text;
    public final CustomTextView players4Text;

    /**
     * Arguments are stored unchanged and not checked for null, so a view missing from the layout
     * surfaces only where its field is used. Many parameters share a type, so the caller must keep
     * this exact order, because a swap would still compile.
     */
    public MenuBinding(ConstraintLayout root, AppCompatImageView exitButton, AppCompatImageView giftButton,
            AppCompatImageView momoButton, FrameLayout playButton, AppCompatImageView settingsButton,
            AppCompatImageView shopButton, AppCompatImageView soundButton, CustomTextView board1Text,
            CustomTextView board2Text, CustomTextView coinText, CustomTextView coin0Text,
            CustomTextView coin10Text, CustomTextView coin100Text, CustomTextView coin100kText,
            CustomTextView coin10kText, CustomTextView coin1kText, AppCompatTextView nameText,
            CustomTextView players2Text, CustomTextView players3Text, CustomTextView players4Text) {
        this.root = root;
        this.exitButton = exitButton;
        this.giftButton = giftButton;
        this.momoButton = momoButton;
        this.playButton = playButton;
        this.settingsButton = settingsButton;
        this.shopButton = shopButton;
        this.soundButton = soundButton;
        this.board1Text = board1Text;
        this.board2Text = board2Text;
        this.coinText = coinText;
        this.coin0Text = coin0Text;
        this.coin10Text = coin10Text;
        this.coin100Text = coin100Text;
        this.coin100kText = coin100kText;
        this.coin10kText = coin10kText;
        this.coin1kText = coin1kText;
        this.nameText = nameText;
        this.players2Text = players2Text;
        this.players3Text = players3Text;
        this.players4Text = players4Text;
    }
}
