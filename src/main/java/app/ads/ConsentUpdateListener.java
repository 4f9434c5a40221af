package app.ads;

import android.util.Log;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import consent.ConsentError;
import consent.InfoUpdateFailureListener;
import consent.InfoUpdateSuccessListener;

import net.ixrovio.loto.MainActivity;

/**
 * One instance serves as both the success and the failure callback of a single update.
 */
public final class ConsentUpdateListener implements InfoUpdateSuccessListener, InfoUpdateFailureListener {
    public final MainActivity activity;
    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateFailure(ConsentError formError) {
        // The activity is told before the error is logged.
        activity.onConsentError();
        Log.w("TAG", formError.code + ": " + formError.message);
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentFormListener listener = new ConsentFormListener(activity);
        // If ads may already be requested, the form is skipped and completion is reported at once,
        // with no error.
        if (zza.zza(activity).zzb().canRequestAds()) {
            listener.onConsentFormDone(null);
        } else {
            // Load the consent form and show it if required
            zzbn formLoader = zza.zza(activity).zzc();
            zzcr.zza();
            // The same listener gets the loaded-form and load-failure callbacks.
            formLoader.zzb(new zzbl(activity, listener), new zzbm(listener));
        }
    }
}
