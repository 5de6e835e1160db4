// Stand-in for an obfuscated Firebase measurement internal interface (not served); only the members this project calls.
package q5;

public interface f1_2 {
    Object a_7();
}
