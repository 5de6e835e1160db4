/*
 * Configures the ad consent library and decides whether a consent form must be requested. The
 * constructor fills the shared ConsentSdk singleton with the application context and the consent
 * preferences file, builds the form settings and stores the builder in AdConfig. requestConsent
 * later reads the stored consent state from those same preferences. requestConsent does nothing
 * while consentRequired is false, and saveConsent writes the user's answer and clears that flag.
 */
package app.crossword;

import android.content.Context;
import android.content.SharedPreferences;

import consent.ConsentEnums;

import androidx.appcompat.app.AppCompatActivity;

import talnetia.crossword.eng.R;

import ads.AdConfig;

import consent.AdStateResult;
import consent.AdsState;
import consent.ConsentFormBuilder;
import consent.ConsentSdk;

import consentform.ConsentFormResult;
import consentform.ConsentRequestTask;

public final class ConsentManager {

    /**
     * Gate for requestConsent; saveConsent resets it to false.
     */
    public boolean consentRequired;
    public final AdsState consentForm;
    public AppSettings settings;

    public ConsentManager(Context context, AppSettings settings) {
        this.settings = settings;

        ConsentSdk consentSdk = ConsentSdk.getInstance();
        consentSdk.context = context.getApplicationContext();
        // These preferences must be set before requestConsent runs, which otherwise throws.
        consentSdk.prefs = context.getSharedPreferences(context.getString(R.string.gdpr_preference_file), Context.MODE_PRIVATE);

        ConsentFormBuilder formBuilder = new ConsentFormBuilder(context);
        formBuilder.nonPersonalizedAdsOption = true;
        formBuilder.privacyPolicyUrl = "https://support.google.com/admob/answer/9012903";
        AdConfig.consentFormBuilder = formBuilder;

        consentForm = new AdsState(AdConfig.consentFormBuilder);
        consentForm.optionalConsent = false;
        consentForm.policyLinkShown = true;
        consentForm.policyUrl = "http://studio.example/?t=privacy_policy&g=crossword.rus";

        String[] publisherIds = new String[] {"pub-333"};
        // Cleared first so that a repeated construction does not pile up ids; with one id added,
        // requestConsent takes the request path.
        consentForm.publisherIds.clear();
        for (String id : publisherIds) {
            consentForm.publisherIds.add(id);
        }
    }

    public final void saveConsent(boolean value) {
        Boolean boxed = value;
        (boxed != null ? settings.prefs.edit().putBoolean("KEY_IUAPA", boxed.booleanValue()) : settings.prefs.edit().remove("KEY_IUAPA")).apply();
        consentRequired = false;
    }

    /**
     * The host must be both an activity and a ConsentCallback, since it drives the request task
     * and receives onError or onConsentChecked.
     */
    public final <T extends AppCompatActivity & ConsentSdk.ConsentCallback> void requestConsent(T host) {
        if (consentRequired) {
            ConsentSdk consentSdk = ConsentSdk.getInstance();
            SharedPreferences prefs = consentSdk.prefs;
            if (prefs == null) {
                throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
            }
            // load the stored consent state once
            if (consentSdk.consentState == null) {
                // The stored ints are used as array indexes into ConsentEnums.values(5) and
                // ConsentEnums.values(3); a stored value outside 0-4 or 0-2 throws.
                int consent = prefs.getInt(consentSdk.context.getString(R.string.gdpr_preference), 0);
                int location = consentSdk.prefs.getInt(consentSdk.context.getString(R.string.gdpr_preference_is_in_eea_or_unknown), 0);
                long date = consentSdk.prefs.getLong(consentSdk.context.getString(R.string.gdpr_preference_date), 0L);
                int appVersion = consentSdk.prefs.getInt(consentSdk.context.getString(R.string.gdpr_preference_app_version), 0);
                // Cached on the singleton, so later calls skip these preference reads.
                consentSdk.consentState = new AdStateResult(ConsentEnums.values(5)[consent], ConsentEnums.values(3)[location], date, appVersion);
            }
            AdStateResult state = consentSdk.consentState;
            int consentOrdinal = ConsentEnums.ordinal(state.consent);
            boolean consentNeeded;
            // A check is needed for ordinal 0, and for ordinal 1 unless optionalConsent or
            // skipConsentCheck is set; optionalConsent is false from the constructor, so ordinal 1
            // needs a check unless the skip flag is on.
            if (consentOrdinal != 0 && (consentOrdinal != 1 || consentForm.optionalConsent || consentForm.skipConsentCheck)) {
                consentNeeded = false;
            } else {
                consentNeeded = true;
            }
            String.format("consent check needed: %b, current consent: %s", Boolean.valueOf(consentNeeded), state.describe());
            if (consentNeeded) {
                // The request needs at least one test device or publisher id; with none, the host
                // gets onError with result code 1 instead.
                if (consentForm.testDeviceIds.length > 0 || consentForm.publisherIds.size() > 0) {
                    (consentSdk.requestTask = new ConsentRequestTask<>(host, consentForm)).execute();
                } else {
                    ConsentFormResult result = new ConsentFormResult();
                    result.reset();
                    result.code = 1;
                    host.onError(result);
                }
            } else {
                // No form is needed, so the stored state goes straight to the host.
                host.onConsentChecked(state, false);
            }
        }
    }
}
