/*
 * Input connection that hands the keyboard a SingleSlashBuilder, keeping one character before the
 * cursor, and turns a one-character backspace into DEL key events on the target view.
 */
package app.crossword;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

// The editable always holds a "/" placeholder with the cursor after it
public final class SlashInputConnection extends BaseInputConnection {
    public SingleSlashBuilder editable = null;

    public SlashInputConnection(View targetView) {
        super(targetView, false);
    }

    @Override
    public final Editable getEditable() {
        SpannableStringBuilder current = editable;
        if (current == null) {
            editable = new SingleSlashBuilder();
            Selection.setSelection(editable, 1);
        } else if (current.length() == 0) {
            editable.append("/");
            Selection.setSelection(editable, 1);
        }
        return editable;
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (beforeLength == 1 && afterLength == 0) {
            // Sent as a down and up pair; the up event is skipped when the down event fails.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }
}
