// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import consentform.ConsentFormResult;
import consentform.ConsentRequestTask;

import talnetia.crossword.eng.R;

public class ConsentSdk {
    private static final ConsentSdk INSTANCE = new ConsentSdk();

    public Context context;
    public SharedPreferences prefs;
    public AdStateResult consentState;
    public ConsentRequestTask<?> requestTask;

    public static ConsentSdk getInstance() {
        return INSTANCE;
    }

    public interface ConsentCallback {
        void onConsentChecked(AdStateResult state, boolean isNewState);

        void onError(ConsentFormResult result);
    }

    /** Stores the given state; a new AdStateResult is "unknown", so the next check asks again. */
    public void setConsent(AdStateResult state) {
        consentState = state;
        prefs.edit()
                .putInt(context.getString(R.string.gdpr_preference), state.consent - 1)
                .putInt(context.getString(R.string.gdpr_preference_is_in_eea_or_unknown), state.location - 1)
                .putLong(context.getString(R.string.gdpr_preference_date), state.date)
                .putInt(context.getString(R.string.gdpr_preference_app_version), state.appVersion)
                .apply();
    }

    /** Asks for personalised or non-personalised ads, stores the answer and reports it. */
    public <T extends AppCompatActivity & ConsentCallback> void showForm(T activity, AdsState form, int location) {
        new AlertDialog.Builder(activity)
                .setMessage("Show personalised ads?\n" + form.policyUrl)
                .setCancelable(false)
                .setPositiveButton("Personalised", (d, w) -> answer(activity, AdStateResult.PERSONAL_CONSENT, location))
                .setNegativeButton("Non-personalised", (d, w) -> answer(activity, AdStateResult.NON_PERSONAL_CONSENT_ONLY, location))
                .show();
    }

    private <T extends ConsentCallback> void answer(T activity, int consent, int location) {
        AdStateResult state = new AdStateResult(consent, location, System.currentTimeMillis(), 0);
        setConsent(state);
        activity.onConsentChecked(state, true);
    }
}
