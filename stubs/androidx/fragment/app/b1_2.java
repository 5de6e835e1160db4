// Stand-in for the R8 helper that replaced the consent library's enums by ints (ordinal + 1).
package androidx.fragment.app;

public class b1_2 {
    /** values(): 1..n */
    public static int[] c(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }

    /** ordinal() */
    public static int b(int value) {
        return value - 1;
    }
}
