// Stand-in for a Play services internal interface (not served); only the members this project calls.
package client;

public interface AccountAccessor {
}
