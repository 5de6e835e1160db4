// Stand-in for an obfuscated Glide-3-style loader interface (Glide 3 is not on this build's classpath); only the members this project calls.
package d2;

public interface e_2 {
    f2.k_2 g(int width, int height, Object model);

    String getId();
}
