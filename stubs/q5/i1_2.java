// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package q5;

import java.util.List;

public class i1_2 {
    public static List a;
}
