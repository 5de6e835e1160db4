// Stand-in for a Play services internal interface (not served); only the members this project calls.
package dynamic;

import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
}
