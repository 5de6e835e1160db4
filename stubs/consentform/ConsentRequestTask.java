// Stand-in for the GDPR consent library (not served): only the members this project calls; the consent state is stored on the device.
package consentform;

import androidx.appcompat.app.AppCompatActivity;

import consent.AdsState;
import consent.ConsentSdk;

/** The location lookup can't be had here: the location stays unknown and the form is asked for. */
public class ConsentRequestTask<T extends AppCompatActivity & ConsentSdk.ConsentCallback> {
    private final T host;

    public ConsentRequestTask(T host, AdsState form) {
        this.host = host;
    }

    public void execute() {
        host.onError(new ConsentFormResult());
    }
}
