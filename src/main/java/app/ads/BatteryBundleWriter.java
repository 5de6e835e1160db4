/*
 * Writes a battery reading into an Android Bundle, nested as device, then battery, holding the
 * charge level and the charging state.
 */
package app.ads;

import android.os.Bundle;

public final class BatteryBundleWriter implements BundleWriter {
    public final double batteryLevel;
    public final boolean isCharging;

    public BatteryBundleWriter(double batteryLevel, boolean isCharging) {
        this.batteryLevel = batteryLevel;
        this.isCharging = isCharging;
    }

    @Override
    public final void writeTo(Object object) {
        // The argument must be a Bundle, else ClassCastException; each child is put back under its
        // key so the device and battery nesting holds whatever BundleUtils.child returns.
        Bundle bundle = (Bundle) object;
        Bundle deviceBundle = BundleUtils.child("device", bundle);
        bundle.putBundle("device", deviceBundle);
        Bundle batteryBundle = BundleUtils.child("battery", deviceBundle);
        deviceBundle.putBundle("battery", batteryBundle);

        batteryBundle.putBoolean("is_charging", this.isCharging);
        batteryBundle.putDouble("battery_level", this.batteryLevel);
    }
}
