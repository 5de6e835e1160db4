// Stand-in for Google Mobile Ads' internal reward item (not served): only the members this project calls.
package c5;

import com.google.android.gms.ads.rewarded.RewardItem;

public class b_2 implements RewardItem {
    public final int a;
    /** the wrapped item */
    public Object d;

    public b_2(int a, Object d) {
        this.a = a;
        this.d = d;
    }
}
