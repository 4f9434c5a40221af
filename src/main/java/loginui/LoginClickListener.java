package loginui;

import android.view.View;

import app.ads.ViewIds;

import net.ixrovio.loto.App;
import net.ixrovio.loto.MainActivity;
import net.ixrovio.loto.ServerData;
import net.ixrovio.loto.login.LoginFragment;

/**
 * The login screen's buttons: kind 0 is continue, any other kind exit. A tap counts only while the
 * fragment is resumed, and only the first one (isActive).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!fragment.isResumed || fragment.isActive || fragment.getActivity() == null) {
            return;
        }
        fragment.isActive = true;
        switch (kind) {
            case 0:
                // The first run is over: later starts open the menu. The server data is loaded as
                // on such a start.
                App.prefs.edit().putBoolean("new", false).apply();
                ((MainActivity) fragment.getActivity()).navigateTo(ViewIds.action_global_menu);
                if (ServerData.instance == null) {
                    ServerData.instance = new ServerData();
                }
                ServerData.instance.load(0);
                break;
            default:
                fragment.getActivity().finishAffinity();
                break;
        }
    }
}
