package ads;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Host of the grid color picker: ColorPickerDialog reports to its activity through
 * ColorPickerDialogListener, whose two calls are passed on here.
 */
public interface AdVisibilityListener extends ColorPickerDialogListener {
    void onGridBackgroundColorChanged(int selectedColor);

    void onAdDismissed();

    @Override
    default void onColorSelected(int dialogId, int color) {
        onGridBackgroundColorChanged(color);
    }

    @Override
    default void onDialogDismissed(int dialogId) {
        onAdDismissed();
    }
}
