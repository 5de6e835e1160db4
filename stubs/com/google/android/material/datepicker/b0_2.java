// Stand-in for Play services' SafeParcelWriter, merged by R8 under a Material package name the real Material jar does not have (not served); only the members this project calls.
package com.google.android.material.datepicker;

import android.os.Parcel;

public class b0_2 {
    public static int v(Parcel parcel, int header) {
        return 0;
    }

    public static void m(Parcel parcel, int id, int value) {
    }

    public static void A(Parcel parcel, int start) {
    }
}
