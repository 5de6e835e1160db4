// Stand-in for an obfuscated Glide-3-style data-fetcher interface (Glide 3 is not on this build's classpath); only what this project needs.
package f2;

public interface k_2 {
}
