// Stand-in for a Play services internal interface (not served); only the members this project calls.
package connection;

public interface ConnectionListener {
}
