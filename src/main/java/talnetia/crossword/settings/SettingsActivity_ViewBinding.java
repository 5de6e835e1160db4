package talnetia.crossword.settings;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

/**
 * Looks up the settings views and attaches one click listener per row to the matching handler on
 * the activity.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity_ViewBinding(final SettingsActivity target) {
        super();
        target.currentOrientationText = (TextView) target.findViewById(R.id.tv_current_orientation);
        target.keyboardBox = (CheckBox) target.findViewById(R.id.cbx_keyboard);
        target.fullscreenBox = (CheckBox) target.findViewById(R.id.cbx_fullscreen);
        target.soundBox = (CheckBox) target.findViewById(R.id.cbx_sound);
        target.clearWordBox = (CheckBox) target.findViewById(R.id.cbx_clear_word);
        target.themeText = (TextView) target.findViewById(R.id.tv_theme);
        target.gamesIcon = (ImageView) target.findViewById(R.id.iv_games_icon);
        // These two views are looked up but never stored on the activity.
        TextView gamesStateText = (TextView) target.findViewById(R.id.tv_games_state);
        TextView gamesLoginText = (TextView) target.findViewById(R.id.tv_games_login);
        target.findViewById(R.id.btn_about)
                .setOnClickListener(new SettingsActivity_ViewBinding$AboutClickListener(target));
        target.findViewById(R.id.btn_privacy_policy)
                .setOnClickListener(new SettingsActivity_ViewBinding$PrivacyClickListener(target));
        target.findViewById(R.id.btn_terms_of_use)
                .setOnClickListener(new SettingsActivity_ViewBinding$TermsClickListener(target));
        target.findViewById(R.id.btn_reset_add_settings)
                .setOnClickListener(new SettingsActivity_ViewBinding$AdsResetClickListener(target));
        target.findViewById(R.id.btn_keyboard)
                .setOnClickListener(new SettingsActivity_ViewBinding$KeyboardClickListener(target));
        target.findViewById(R.id.btn_orientation)
                .setOnClickListener(new SettingsActivity_ViewBinding$OrientationClickListener(target));
        target.findViewById(R.id.btn_fullscreen)
                .setOnClickListener(new SettingsActivity_ViewBinding$FullscreenClickListener(target));
        target.findViewById(R.id.btn_sound)
                .setOnClickListener(new SettingsActivity_ViewBinding$SoundClickListener(target));
        target.findViewById(R.id.btn_clear_word)
                .setOnClickListener(new SettingsActivity_ViewBinding$ClearWordClickListener(target));
        target.findViewById(R.id.btn_theme)
                .setOnClickListener(new SettingsActivity_ViewBinding$ThemeClickListener(target));
        // unbind does nothing, so the listeners keep their reference to the activity until the
        // views themselves are released.
        return;
    }

    @Override
    public void unbind() {
    }

}
