// Stand-in for an obfuscated Play services Tasks class (not served); only the members this project calls.
package t5;

public class h_2 {
    public Object k() {
        return null;
    }
}
