package util;

import java.io.File;

/**
 * Builds the relative paths of the level folders, in assets and under the files folder.
 */
public final class PathUtils {

    /** Joins two path parts with the file separator: ("levels", "hard") gives "levels/hard". */
    public static String combine(String parent, String child) {
        // The separator is '/' on Android, the same as in asset paths.
        return new File(parent, child).getPath();
    }

    /** Appends a name to a prefix: ("levels_", "hard") gives "levels_hard". */
    public static String join(String prefix, String name) {
        // No separator is added between the two.
        return prefix + name;
    }
}
