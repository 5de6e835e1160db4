// Stand-in for a Play services internal class (not served); only the members this project calls.
package client;

public class ClientSettings {
}
