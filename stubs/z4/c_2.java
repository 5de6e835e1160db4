// Stand-in for an obfuscated Play services internal interface (not served); only the members this project calls.
package z4;

public interface c_2 {
}
