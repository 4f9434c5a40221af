/*
 * Builds the login screen from its layout and stops with an exception if the continue button, the
 * exit button, the privacy row or the privacy text is missing. The found views are wrapped in a
 * LoginBinding, and each button gets a LoginClickListener holding this fragment and the code 0 or
 * 1. The binding exists only while the view does, and isResumed follows the resume and pause
 * callbacks.
 */
package net.ixrovio.loto.login;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import util.ViewUtils;

import app.ads.ViewIds;
import app.ads.LayoutIds;

import loginui.LoginClickListener;

public class LoginFragment extends Fragment {
    public LoginBinding binding;
    public boolean isResumed;
    public boolean isActive;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the fragment manager adds the returned
        // view to the container itself.
        View root = getLayoutInflater().inflate(LayoutIds.fragment_login, null, false);
        // Holds the id being looked up, so a missing view can be named in the exception
        int viewId = ViewIds.btn_continue;
        AppCompatTextView continueButton = (AppCompatTextView) ViewUtils.findChildViewById(root, viewId);
        if (continueButton != null) {
            viewId = ViewIds.btn_exit;
            AppCompatTextView exitButton = (AppCompatTextView) ViewUtils.findChildViewById(root, viewId);
            if (exitButton != null) {
                viewId = ViewIds.layout_privacy;
                // The privacy row is checked but not kept in the binding; a layout without it
                // still ends in the exception below.
                if (((LinearLayout) ViewUtils.findChildViewById(root, viewId)) != null) {
                    viewId = ViewIds.tv_privacy;
                    AppCompatTextView privacyText = (AppCompatTextView) ViewUtils.findChildViewById(root, viewId);
                    if (privacyText != null) {
                        ConstraintLayout constraintLayout = (ConstraintLayout) root;
                        this.binding = new LoginBinding(constraintLayout, continueButton, exitButton, privacyText);
                        // Without a movement method, links in the privacy text would show but do
                        // nothing when tapped.
                        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
                        this.binding.continueButton.setOnClickListener(new LoginClickListener(this, 0));
                        this.binding.exitButton.setOnClickListener(new LoginClickListener(this, 1));
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached when any lookup returns null, and viewId still holds that id.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The views die with the view while the fragment may live on, so nothing may use binding
        // again until onCreateView runs.
        this.binding = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isResumed = true;
    }
}
