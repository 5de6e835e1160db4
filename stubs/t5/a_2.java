// Stand-in for an obfuscated Play services Tasks interface (not served); only the members this project calls.
package t5;

public interface a_2 {
    Object c(h_2 task);
}
