/*
 * Single-method callback that receives a word together with a status string.
 */
package callbacks;

public interface StatusListener {

    void onResult(String word, String status);

}
