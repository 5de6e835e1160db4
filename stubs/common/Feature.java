// Stand-in for a Play services internal class (not served); only the members this project calls.
package common;

public class Feature {
}
