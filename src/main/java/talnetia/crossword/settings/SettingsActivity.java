/*
 * Runs the settings screen. On creation it loads stored options into checkboxes and labels, then
 * writes each toggle or dialog choice straight back to shared preferences. Boolean options flip
 * their checkbox and store the new state, while orientation and theme go through single-choice
 * dialogs. A preference listener is registered in onCreate and removed in onDestroy; it reacts to
 * orientation-key changes by updating the shared MyApp.orientationMode, which onResume also reads.
 * The ad-consent reset hands this activity to the consent manager as its callback, so results come
 * back through onConsentChecked and onError.
 */
package talnetia.crossword.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import consent.ConsentEnums;
import base.ThemeNames;

import butterknife.OnClick;

import app.crossword.AppSettings;
import app.crossword.ConsentManager;
import app.crossword.GridColors;

import analytics.EventListener;
import analytics.Repository;

import talnetia.crossword.MyApp;
import talnetia.crossword.activities.AboutActivity;
import talnetia.crossword.eng.R;

import consent.AdStateResult;
import consent.ConsentSdk;

import consentform.ConsentFormResult;

import base.BaseActivity;

import di.DaggerAppComponent;

public class SettingsActivity extends BaseActivity
        implements SharedPreferences.OnSharedPreferenceChangeListener, ConsentSdk.ConsentCallback {
    /**
     * Stored codes "0", "1" and "2", paired by index with orientationTitles and filled in
     * onCreate; a dialog row index maps to the code at the same index.
     */
    public String[] orientationValues;
    public String[] orientationTitles;

    public TextView currentOrientationText;
    public CheckBox clearWordBox;
    public CheckBox fullscreenBox;
    public CheckBox keyboardBox;
    public CheckBox soundBox;
    public TextView themeText;
    public ImageView gamesIcon;

    public GridColors gridSettings;
    public Repository repository;
    public ConsentManager adsConsent;
    public AppSettings appSettings;

    /**
     * Resolved once in onCreate and compared against every changed preference key.
     */
    public String orientationKey;

    /**
     * Supplies theme titles to the theme dialog and checks the row whose position equals
     * selectedTheme; a position doubles as the theme index and the item id.
     */
    public static final class ThemeAdapter extends BaseAdapter {
        public Context context;
        public int selectedTheme;

        public ThemeAdapter(Context context, int selectedTheme) {
            this.context = context;
            this.selectedTheme = selectedTheme;
        }

        @Override
        public final int getCount() {
            // Fixed at five entries, so positions 0 to 4 are the only theme indexes the dialog can
            // offer.
            return 5;
        }

        @Override
        public final Object getItem(int position) {
            return ThemeNames.getTitle(context, position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            CheckedTextView item = (CheckedTextView) inflater.inflate(R.layout.list_item_theme, parent, false);
            item.setText(ThemeNames.getTitle(context, position));
            item.setChecked(position == selectedTheme);
            return item;
        }
    }

    @OnClick
    public void onAboutClick(View v) {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    @OnClick
    public void onClearWordClick() {
        // The checkbox is flipped first and its new state is read back and saved, so view and
        // preference stay equal; for example, unchecked becomes checked and true is stored under
        // CLR_IND_WD.
        clearWordBox.setChecked(!clearWordBox.isChecked());
        appSettings.prefs.edit().putBoolean("CLR_IND_WD", clearWordBox.isChecked()).apply();
    }

    @OnClick
    public void onFullscreenClick() {
        fullscreenBox.setChecked(!fullscreenBox.isChecked());
        appSettings.prefs.edit().putBoolean("pref_key_fullscreen", fullscreenBox.isChecked()).apply();
    }

    @OnClick
    public void onKeyboardClick() {
        keyboardBox.setChecked(!keyboardBox.isChecked());
        appSettings.prefs.edit().putBoolean("pref_key_keyboard", keyboardBox.isChecked()).apply();
    }

    @OnClick
    public void onOrientationClick(View v) {
        // Falls back to "0" when no orientation has been saved.
        String orientation = AppSettings.defaultPrefs
                .getString(AppSettings.appContext.getString(R.string.pref_key_orientation), orientationValues[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pref_title_orientation);
        int checkedItem = -1;
        try {
            // The stored code doubles as the list index, so "2" checks the third title.
            checkedItem = Integer.parseInt(orientation);
        } catch (NumberFormatException e) {
            // an unparsable value leaves no item selected
        }
        builder.setSingleChoiceItems(orientationTitles, checkedItem, (dialog, which) -> {
            // Stores the code at the chosen index, so picking row 1 stores "1"; the change
            // listener applies it if this store is the default preferences registered in onCreate.
            AppSettings.defaultPrefs.edit()
                    .putString(AppSettings.appContext.getString(R.string.pref_key_orientation), orientationValues[which])
                    .apply();
            dialog.dismiss();
        });
        builder.create().show();
    }

    @OnClick
    public void onSettingsAdsResetClick(View v) {
        ConsentSdk sdk = ConsentSdk.getInstance();
        // The consent SDK must already have a context before a reset; otherwise the click ends in
        // an exception.
        if (sdk.context == null) {
            throw new RuntimeException("You have not initialised GDPR. Plase call 'GDPR.getInstance().init(context)' once from anywhere, preferable from your application.");
        }
        // Replaces the stored consent state with a fresh result object before asking again.
        sdk.setConsent(new AdStateResult());
        // The flag is set before requestConsent so the consent check treats this run as a
        // user-requested reset.
        adsConsent.consentRequired = true;
        // Passes this activity as the callback, so the outcome arrives in onConsentChecked or
        // onError.
        adsConsent.requestConsent(this);
    }

    @OnClick
    public void onPrivacyClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("http://app-vendor.example/?t=privacy_policy&g=crossword.rus"));
        startActivity(browserIntent);
    }

    @OnClick
    public void onTermsClick(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("http://app-vendor.example/?t=terms&g=crossword.rus"));
        startActivity(browserIntent);
    }

    @OnClick
    public void onSoundClick() {
        soundBox.setChecked(!soundBox.isChecked());
        appSettings.prefs.edit().putBoolean("KEY_SOUND", soundBox.isChecked()).apply();
    }

    @OnClick
    public void onBtnThemeClick() {
        // Reads the theme from the default preferences but writes it through
        // appSettings.prefs, so both are assumed to be the same store.
        int currentTheme = AppSettings.defaultPrefs.getInt("KEY_THEME", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.pref_night_mode);
        builder.setSingleChoiceItems(new ThemeAdapter(this, currentTheme), currentTheme, (dialog, which) -> {
            // Picking the theme that is already active only closes the dialog.
            if (currentTheme != which) {
                appSettings.prefs.edit().putInt("KEY_THEME", which).apply();
                // A theme change also clears any custom grid background color and image.
                gridSettings.prefs.edit().remove("KEY_GRID_BG_COLOR").apply();
                gridSettings.prefs.edit().remove("KEY_GRID_BG_IMAGE").apply();
                String title = ThemeNames.getTitle(this, which);
                // Every registered listener receives the new theme's title; choosing row 2, for
                // example, sends the title ThemeNames gives for index 2.
                for (EventListener listener : Repository.listeners) {
                    listener.onThemeChanged(title);
                }

                // The screen is closed and started again only after the preference is written, so
                // the new instance is created after the theme is saved.
                finish();
                startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
            }
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Binds views and click handlers; it must run after setContentView and before any view
        // field below is used.
        new SettingsActivity_ViewBinding(this);

        // Collaborators come from the application's component providers, so the application
        // context must be a MyApp.
        DaggerAppComponent component = ((MyApp) getApplicationContext()).appComponent;
        appSettings = component.preferencesProvider.get();
        gridSettings = component.gridColorsProvider.get();
        repository = component.trackerProvider.get();
        adsConsent = component.consentManagerProvider.get();

        orientationValues = new String[]{"0", "1", "2"};
        orientationTitles = getResources().getStringArray(R.array.pref_orientation_titles);
        String orientationStr = AppSettings.defaultPrefs
                .getString(AppSettings.appContext.getString(R.string.pref_key_orientation), orientationValues[0]);
        orientationKey = getString(R.string.pref_key_orientation);
        // Shows the title paired with the stored code; a code matching none of "0" to "2" leaves
        // the label as the layout set it.
        for (int i = 0; i < orientationValues.length; ++i) {
            if (orientationValues[i].equals(orientationStr)) {
                currentOrientationText.setText(orientationTitles[i]);
                break;
            }
        }

        // Pairs with the unregister in onDestroy; without it, orientation changes would update
        // neither the label nor MyApp.orientationMode.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);

        keyboardBox.setChecked(appSettings.isKeyboardEnabled());
        // Fullscreen defaults to on and sound to off when never set.
        fullscreenBox.setChecked(appSettings.prefs.getBoolean("pref_key_fullscreen", true));
        soundBox.setChecked(appSettings.prefs.getBoolean("KEY_SOUND", false));
        clearWordBox.setChecked(appSettings.isClearIndicatorEnabled());

        themeText.setText(ThemeNames.getTitle(this, themeId));

        gamesIcon.setActivated(true);
        // The icon is marked active and given a click listener that does nothing.
        gamesIcon.setOnClickListener(view -> {
        });

        findViewById(R.id.btn_top_back).setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // mode 1 locks portrait, mode 2 locks landscape, anything else follows the user
        int mode = MyApp.orientationMode;
        int requested = ActivityInfo.SCREEN_ORIENTATION_USER;
        if (mode != 1) {
            if (mode == 2) {
                requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        } else {
            requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        // Reapplied on every resume, so a mode changed while away takes effect; mode 2 requests
        // landscape, and mode 0 requests the user's choice.
        setRequestedOrientation(requested);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the orientation key is handled; other preference changes are ignored.
        if (orientationKey.equals(key)) {
            // Parsed as an integer, so the stored value must be a digit string like those the
            // dialog writes.
            String orientationStr = sharedPreferences.getString(orientationKey, "0");
            // The app-wide mode is updated first, so the next onResume requests the same
            // orientation.
            MyApp.orientationMode = Integer.parseInt(orientationStr);
            // mode 1 locks portrait, mode 2 locks landscape, anything else follows the user
            int mode = MyApp.orientationMode;
            int requested = ActivityInfo.SCREEN_ORIENTATION_USER;
            if (mode != 1) {
                if (mode == 2) {
                    requested = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            } else {
                requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            setRequestedOrientation(requested);

            // Refreshes the label the same way onCreate sets it.
            for (int i = 0; i < orientationValues.length; ++i) {
                if (orientationValues[i].equals(orientationStr)) {
                    currentOrientationText.setText(orientationTitles[i]);
                    break;
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onConsentChecked(AdStateResult result, boolean accepted) {
        // A declined check stores nothing.
        if (accepted) {
            // Ordinals 0 to 2 save consent as false and only ordinal 3 saves true; any other
            // ordinal saves nothing, so ordinal 3, for example, leads to saveConsent(true).
            switch (ConsentEnums.ordinal(result.consent)) {
                case 0:
                case 1:
                case 2:
                    adsConsent.saveConsent(false);
                    break;
                case 3:
                    adsConsent.saveConsent(true);
                    break;
            }
        }
    }

    @Override
    public final void onError(ConsentFormResult result) {
        // The consent form held by the consent manager is shown with the failed result's status.
        ConsentSdk.getInstance().showForm(this, adsConsent.consentForm, result.status);
    }
}
