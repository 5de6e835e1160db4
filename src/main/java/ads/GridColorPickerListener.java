package ads;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Host of the grid color picker: ColorPickerDialog reports to its activity through
 * ColorPickerDialogListener, whose two calls are passed on here.
 */
public interface GridColorPickerListener extends ColorPickerDialogListener {
    void onGridBackgroundColorChanged(int selectedColor);

    void onColorPickerDismissed();

    /**
     * Both calls drop dialogId, so every picker the host shows reaches the same two methods.
     */
    @Override
    default void onColorSelected(int dialogId, int color) {
        onGridBackgroundColorChanged(color);
    }

    @Override
    default void onDialogDismissed(int dialogId) {
        onColorPickerDismissed();
    }
}
