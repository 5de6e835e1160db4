// Stand-in for a Play services internal type (not served); only what this project needs.
package wrappers;

public class ObjectWrapper {
}
