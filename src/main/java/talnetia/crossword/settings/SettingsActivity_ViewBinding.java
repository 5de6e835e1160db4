/*
 * Connects the settings layout to the activity's fields and handlers. The constructor looks up
 * each view by id in the activity's content view, stores the ones the activity reads, and attaches
 * one click listener per button. Each nested listener keeps the activity and forwards its click to
 * a single handler method, passing the clicked view only to handlers that take one. Because
 * lookups go through findViewById, the constructor must run after setContentView, as onCreate
 * does.
 */
package talnetia.crossword.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import talnetia.crossword.eng.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    public SettingsActivity_ViewBinding(final SettingsActivity target) {
        // These fields must be set before onCreate reads them; an id absent from the layout leaves
        // its field null, and the later setText or setChecked call on it would throw.
        target.currentOrientationText = target.findViewById(R.id.tv_current_orientation);
        target.keyboardBox = target.findViewById(R.id.cbx_keyboard);
        target.fullscreenBox = target.findViewById(R.id.cbx_fullscreen);
        target.soundBox = target.findViewById(R.id.cbx_sound);
        target.clearWordBox = target.findViewById(R.id.cbx_clear_word);
        target.themeText = target.findViewById(R.id.tv_theme);
        target.gamesIcon = target.findViewById(R.id.iv_games_icon);
        TextView gamesStateText = target.findViewById(R.id.tv_games_state);
        TextView gamesLoginText = target.findViewById(R.id.tv_games_login);
        // Each button id gets its own listener object, so changing one button's behavior touches
        // only its listener class.
        target.findViewById(R.id.btn_about)
                .setOnClickListener(new AboutClickListener(target));
        target.findViewById(R.id.btn_privacy_policy)
                .setOnClickListener(new PrivacyClickListener(target));
        target.findViewById(R.id.btn_terms_of_use)
                .setOnClickListener(new TermsClickListener(target));
        // This button leads to a consent request whose result returns through the activity's
        // consent callbacks.
        target.findViewById(R.id.btn_reset_add_settings)
                .setOnClickListener(new AdsResetClickListener(target));
        target.findViewById(R.id.btn_keyboard)
                .setOnClickListener(new KeyboardClickListener(target));
        target.findViewById(R.id.btn_orientation)
                .setOnClickListener(new OrientationClickListener(target));
        target.findViewById(R.id.btn_fullscreen)
                .setOnClickListener(new FullscreenClickListener(target));
        target.findViewById(R.id.btn_sound)
                .setOnClickListener(new SoundClickListener(target));
        target.findViewById(R.id.btn_clear_word)
                .setOnClickListener(new ClearWordClickListener(target));
        target.findViewById(R.id.btn_theme)
                .setOnClickListener(new ThemeClickListener(target));
    }

    /**
     * Clears nothing; the fields and listeners set in the constructor stay in place.
     */
    @Override
    public void unbind() {
    }

    /**
     * Every listener class has the same shape: a final reference to the activity and an onClick
     * that forwards to one handler.
     */
    public static final class AboutClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public AboutClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onAboutClick(view);
        }
    }

    public static final class PrivacyClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public PrivacyClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onPrivacyClick(view);
        }
    }

    public static final class TermsClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public TermsClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onTermsClick(view);
        }
    }

    /**
     * Forwards the clicked view to the ads reset handler, which may throw if the consent SDK has
     * no context.
     */
    public static final class AdsResetClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public AdsResetClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onSettingsAdsResetClick(view);
        }
    }

    /**
     * Toggle handlers take no view, so the clicked view is dropped here and in the fullscreen,
     * sound and clear-word listeners.
     */
    public static final class KeyboardClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public KeyboardClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onKeyboardClick();
        }
    }

    /**
     * Opens the orientation dialog, whose choice reaches the activity through its preference
     * listener.
     */
    public static final class OrientationClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public OrientationClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onOrientationClick(view);
        }
    }

    public static final class FullscreenClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public FullscreenClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onFullscreenClick();
        }
    }

    public static final class SoundClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public SoundClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onSoundClick();
        }
    }

    public static final class ClearWordClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public ClearWordClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onClearWordClick();
        }
    }

    /**
     * Forwards to the theme dialog, where choosing a different theme closes and restarts the
     * activity.
     */
    public static final class ThemeClickListener implements View.OnClickListener {
        public final SettingsActivity target;

        public ThemeClickListener(SettingsActivity target) {
            this.target = target;
        }

        @Override
        public final void onClick(View view) {
            this.target.onBtnThemeClick();
        }
    }
}
