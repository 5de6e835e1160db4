/*
 * Material-styled checkbox that can tint its box from theme colors. The constructor wraps the
 * context in the Material checkbox theme overlay, applies any buttonTint from XML and reads
 * useMaterialThemeColors. onAttachedToWindow then applies the theme tint only if the flag is set
 * and no tint is present, so an XML tint wins. The theme tint list is built once and cached in
 * tintList.
 */
package app.tint;

import com.google.android.material.color.MaterialColors;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import talnetia.crossword.eng.R;

import androidx.core.widget.CompoundButtonCompat;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.resources.MaterialResources;

public final class ThemedCheckBox extends AppCompatCheckBox {

    /**
     * Order matters: ColorStateList picks the first matching row, and colors are matched by index;
     * a negative id means the state is absent.
     */
    public static final int[][] ENABLED_STATES = new int[][] {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked},
    };
    /**
     * Built on first use and kept, so later theme changes do not rebuild it.
     */
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        // Reads back the wrapped context so that styled attributes resolve against the overlay.
        context = getContext();

        TypedArray a = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, a, R.styleable.MaterialCheckBox_buttonTint));
        }

        this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors) {
            // Before Lollipop the tint lives in the support field, so the matching getter is used.
            ColorStateList buttonTintList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? this.getButtonTintList() : this.getSupportButtonTintList();
            if (buttonTintList == null) {
                this.setUseMaterialThemeColors(true);
            }
        }

    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.tintList == null) {
            int[][] states = ENABLED_STATES;
            int[] colors = new int[ENABLED_STATES.length];
            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            // layer draws the second color over colorSurface at the given alpha: checked and
            // enabled gets the full activated color, unchecked and enabled gets onSurface at 0.54,
            // and both disabled rows get 0.38.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
            this.tintList = new ColorStateList(states, colors);
        }

        return this.tintList;
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets a null tint, which also drops a tint set from XML.
        ColorStateList states = this.useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null;
        CompoundButtonCompat.setButtonTintList(this, states);
    }
}
