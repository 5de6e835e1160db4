// Stand-in for an obfuscated Glide-3-style file fetcher (Glide 3 is not on this build's classpath); only the members this project calls.
package p2;

import java.io.File;

public class a_2 implements f2.k_2 {
    public a_2(File file) {
    }
}
