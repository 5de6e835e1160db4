// Stand-in for Google Mobile Ads' internal reward item binder (not served): only the members this project calls.
package app.ads;

import android.os.RemoteException;

public class z00 {
    private final int amount;
    private final String type;

    public z00(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    /** getAmount() */
    public int d() throws RemoteException {
        return amount;
    }

    /** getType() */
    public String e() throws RemoteException {
        return type;
    }
}
