// Stand-in for an obfuscated key-parameters base class shaded into Google Mobile Ads (not served); only what this project needs.
package a1;

public abstract class b_2 {
}
