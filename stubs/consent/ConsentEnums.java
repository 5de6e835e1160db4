// Stand-in for the R8 helper that replaced the consent library's enums by ints (ordinal + 1).
package consent;

public class ConsentEnums {
    /** values(): 1..count */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    /** ordinal() */
    public static int ordinal(int value) {
        return value - 1;
    }
}
