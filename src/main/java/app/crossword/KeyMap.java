package app.crossword;

import android.util.SparseArray;
import android.view.KeyEvent;

/**
 * Letters for the grid's key input: the in-app keyboard sends key codes from 101 upward, one per
 * letter in alphabet order, and a hardware keyboard is read in the Russian ЙЦУКЕН layout.
 */
public final class KeyMap {
    /** Key code 101 + i enters letters[i]. */
    public static final char[] letters = "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ".toCharArray();

    /**
     * Hardware key codes to the Russian letter on the same key. Delete and space enter a space,
     * which clears the cell.
     */
    public static final SparseArray<Character> keyCodeChars = new SparseArray<>();

    static {
        // codes and chars are parallel: codes[i] enters chars.charAt(i), so both keep the same
        // order and length, 35.
        int[] codes = {
                KeyEvent.KEYCODE_Q, KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_R,
                KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_Y, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_I,
                KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_P, KeyEvent.KEYCODE_LEFT_BRACKET,
                KeyEvent.KEYCODE_RIGHT_BRACKET,
                KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_D, KeyEvent.KEYCODE_F,
                KeyEvent.KEYCODE_G, KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_J, KeyEvent.KEYCODE_K,
                KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_SEMICOLON, KeyEvent.KEYCODE_APOSTROPHE,
                KeyEvent.KEYCODE_Z, KeyEvent.KEYCODE_X, KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_V,
                KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_N, KeyEvent.KEYCODE_M, KeyEvent.KEYCODE_COMMA,
                KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_GRAVE,
                KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_SPACE
        };
        // The two trailing spaces belong to DEL and SPACE; a shorter string makes charAt throw
        // while the class loads.
        String chars = "ЙЦУКЕНГШЩЗХЪФЫВАПРОЛДЖЭЯЧСМИТЬБЮЁ  ";
        for (int i = 0; i < codes.length; i++) {
            // A repeated key code would replace the earlier mapping.
            keyCodeChars.put(codes[i], chars.charAt(i));
        }
    }
}
