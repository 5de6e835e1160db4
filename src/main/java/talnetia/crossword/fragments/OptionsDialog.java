/*
 * Shows an options dialog that toggles three stored settings (sound, the clear-word indicator, and
 * selecting the first empty cell). It also opens a color picker for the grid background and
 * forwards the file, error-report, help and clear actions to the host's OptionsListener. onCreate
 * takes AppSettings and GridColors from the app's Dagger component. onCreateView wires the views
 * and sets each checkbox from its stored value. Each toggle writes the flipped value and then sets
 * the checkbox from what the settings report.
 */
package talnetia.crossword.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.OnClick;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

import app.crossword.AppSettings;
import app.crossword.AppUtils;
import app.crossword.GridColors;

import di.DaggerAppComponent;

import talnetia.crossword.MyApp;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class OptionsDialog extends DialogFragment {

    public CompoundButton soundCheckBox;

    public CompoundButton clearWordCheckBox;

    public CompoundButton selectFirstEmptyCheckBox;

    /**
     * Supplies the context used to resolve palette colors, and the prefs that may hold
     * KEY_GRID_BG_COLOR.
     */
    public GridColors gridColorPrefs;

    public AppSettings settings;

    @OnClick
    public void onWordClearChecked() {
        // The new value is the inverse of the stored setting, not of the checkbox. apply() updates
        // the in-memory prefs at once, so the read-back on the next line sees the new value.
        boolean enabled = !settings.isClearIndicatorEnabled();
        settings.prefs.edit().putBoolean("CLR_IND_WD", enabled).apply();
        clearWordCheckBox.setChecked(settings.isClearIndicatorEnabled());
    }

    @OnClick
    public void onSoundChecked() {
        // Here the checkbox is flipped first, and its state is what gets saved, so the view is the
        // source of the stored value.
        soundCheckBox.setChecked(!soundCheckBox.isChecked());
        settings.prefs.edit().putBoolean("KEY_SOUND", soundCheckBox.isChecked()).apply();
    }

	@OnClick
    public void onColorPicker() {
        // The picker's presets are the theme's grid background followed by the grid palette
        // colors, in that order.
        FragmentActivity context = getActivity();

		ColorPickerDialog.Builder dialogBuilder = ColorPickerDialog.newBuilder();
        dialogBuilder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
        dialogBuilder.setAllowPresets(true);

        // theme background first, then the grid palette; the set drops duplicate colors
        AbstractCollection<Integer> presets = new LinkedHashSet<>();
        presets.add(AppUtils.resolveThemeValue(context, talnetia.crossword.eng.R.attr.crossGridBackgroundColor));
        int[] colorResources = GridColors.GRID_COLORS;
        // Reads the first 14 entries, so GRID_COLORS must hold at least 14 colors.
        for (int i = 0; i < 14; i++) {
            presets.add(ContextCompat.getColor(gridColorPrefs.context, colorResources[i]));
        }
        // Copies the set into an int array in insertion order; the array holds fewer than 15
        // colors when any repeat.
        int[] presetColors = new int[presets.size()];
        Iterator<Integer> iterator = presets.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            presetColors[index] = iterator.next();
            index++;
        }
        dialogBuilder.setPresets(presetColors);

        int savedColor;
        if (gridColorPrefs.prefs.contains("KEY_GRID_BG_COLOR")) {
            savedColor = gridColorPrefs.prefs.getInt("KEY_GRID_BG_COLOR", 0);
        } else {
            // -1 marks "no saved color", and the theme background is then used. A saved color
            // whose int value is -1 (opaque white) also falls back to the theme color.
            savedColor = -1;
        }
		dialogBuilder.setColor(savedColor == -1
				? AppUtils.resolveThemeValue(context, talnetia.crossword.eng.R.attr.crossGridBackgroundColor)
				: savedColor);

		dialogBuilder.setShowAlphaSlider(false);
		dialogBuilder.setShowColorShades(false);
        dialogBuilder.setPresetsButtonText(talnetia.crossword.eng.R.string.dialog_color_preset);
        dialogBuilder.setCustomButtonText(talnetia.crossword.eng.R.string.dialog_color_custom);
        dialogBuilder.setSelectedButtonText(talnetia.crossword.eng.R.string.dialog_color_select);
        dialogBuilder.setDialogTitle(talnetia.crossword.eng.R.string.dialog_color_title);
		// The picker is shown on the activity's fragment manager, so it stays open after this
		// options dialog dismisses itself.
		dialogBuilder.create().show(getActivity().getSupportFragmentManager(), "color-picker-dialog");
        dismiss();
    }

    @OnClick
    public void onSelectFirstEmptyCell() {
        // Uses the same toggle pattern as the word-clear option: flip the stored flag (default
        // false), write it, then set the checkbox from the re-read value.
        boolean enabled = !settings.prefs.getBoolean("SEL_FIR_EMP_CELL", false);
        settings.prefs.edit().putBoolean("SEL_FIR_EMP_CELL", enabled).apply();
        selectFirstEmptyCheckBox.setChecked(settings.prefs.getBoolean("SEL_FIR_EMP_CELL", false));
    }

    @OnClick
    public void onBtnFileClick() {
        listener.openFile();
    }

    @OnClick
    public void onBtnReportError() {
        // The dialog closes after reporting. The help and clear actions below leave it open and
        // pass this dialog to the listener.
        listener.reportError();
        dismiss();
    }

    @OnClick
    public void onBtnHelp() {
        listener.showHelp(this);
    }

    @OnClick
    public void onBtnClear() {
        listener.clearGrid(this);
    }

    @OnClick
    public void onClose() {
        dismiss();
    }

    public interface OptionsListener {
        void clearGrid(OptionsDialog dialog);
        void openFile();
        void reportError();
        void showHelp(OptionsDialog dialog);
    }

    /**
     * Set in onAttach only when the host implements OptionsListener, and cleared in onDetach; the
     * button handlers assume it is set.
     */
    public OptionsListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAppComponent appComponent = ((MyApp) requireContext().getApplicationContext()).appComponent;
        settings = appComponent.preferencesProvider.get();
        gridColorPrefs = appComponent.gridColorsProvider.get();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(talnetia.crossword.eng.R.layout.dialog_options, container, false);
        new OptionsDialog_ViewBinding(this, layout);
        requireDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Each checkbox starts from its stored value, and false is used for any key not yet saved.
        soundCheckBox.setChecked(settings.prefs.getBoolean("KEY_SOUND", false));
        clearWordCheckBox.setChecked(settings.isClearIndicatorEnabled());
        selectFirstEmptyCheckBox.setChecked(settings.prefs.getBoolean("SEL_FIR_EMP_CELL", false));

        return layout;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OptionsListener) {
            listener = (OptionsListener) context;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
