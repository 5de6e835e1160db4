// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package x4;

public class d_2 {
}
