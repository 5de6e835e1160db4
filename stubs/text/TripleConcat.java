// Stand-in for a string-concatenation helper merged into Google Mobile Ads (not served); only the members this project calls.
package text;

public class TripleConcat {
    public static String concat(String a, String b, String c) {
        return "";
    }
}
