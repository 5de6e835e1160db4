// Stand-in for a string-concatenation helper merged into Google Mobile Ads (not served); only the members this project calls.
package strings;

public class QuadConcat {
    public static String concat(String a, String b, String c, String d) {
        return "";
    }
}
