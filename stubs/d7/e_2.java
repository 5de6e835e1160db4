// Stand-in for an obfuscated Firebase components interface (not served); only the members this project calls.
package d7;

public interface e_2 {
    Object b(y_2 container);
}
