// Stand-in for an obfuscated Firebase components interface (not served); only what this project needs.
package d7;

public interface y_2 {
}
