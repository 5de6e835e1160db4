// Stand-in for an obfuscated Firebase measurement internal class (not served); only the members this project calls.
package n5;

public class b9_2 {
}
