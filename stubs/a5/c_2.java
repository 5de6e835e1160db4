// Stand-in for an obfuscated Play services internal class (not served); only the members this project calls.
package a5;

public class c_2 {
}
