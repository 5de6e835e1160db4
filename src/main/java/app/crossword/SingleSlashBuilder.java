/*
 * Editable that holds only the latest input: any insertion replaces the whole content, and any
 * pure deletion resets the content to a single slash.
 */
package app.crossword;

import android.text.SpannableStringBuilder;

public final class SingleSlashBuilder extends SpannableStringBuilder {
    public static final int START_OFFSET = 0;

    public SingleSlashBuilder() {
        super("/");
    }

    @Override
    public final SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        // For example, typing a after "/" leaves "a", not "/a".
        if (tbend > tbstart) {
            super.replace(START_OFFSET, length(), "", 0, 0);
            return super.replace(START_OFFSET, 0, tb, tbstart, tbend);
        } else if (end > start) {
            super.replace(START_OFFSET, length(), "", 0, 0);
            return super.replace(START_OFFSET, 0, "/", 0, 1);
        }
        return super.replace(start, end, tb, tbstart, tbend);
    }
}
