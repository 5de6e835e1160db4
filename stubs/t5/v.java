// Stand-in for an obfuscated Play services Tasks class (not served); only what this project needs.
package t5;

public class v {
}
