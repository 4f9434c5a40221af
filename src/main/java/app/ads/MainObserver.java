/*
 * Reacts to observed value changes, with kind choosing the handler: mark the activity loaded,
 * start a consent information update at most once, or show a dialog.
 */
package app.ads;

import androidx.lifecycle.Observer;

import consent.ConsentInformation;

import consent.ConsentRequest;

import net.ixrovio.loto.Data;
import net.ixrovio.loto.MainActivity;

public final class MainObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                // The value itself is ignored: any Boolean, or null, marks the activity loaded.
                activity.loaded = true;
                break;
            case 1:
                // obj must be a non-null Data here, or the cast or the rewardId read throws.
                Data data = (Data) obj;
                if (data.rewardId == null) {
                    activity.loaded = true;
                    break;
                }
                // getAndSet returns the old flag, so only the first change that finds busy false
                // starts the request. Nothing here clears the flag, so later changes skip the
                // request.
                if (!activity.busy.getAndSet(true)) {
                    ConsentRequest params = new ConsentRequest();
                    activity.consentInformation = ConsentInformation.getInstance(activity);
                    this.activity.consentInformation.requestConsentInfoUpdate(activity, params,
                            new ConsentUpdateListener(activity), new ConsentUpdateListener(activity));
                }
                break;
            default:
                // A value that is not a String throws ClassCastException.
                activity.showDialog((String) obj);
                break;
        }
    }
}
