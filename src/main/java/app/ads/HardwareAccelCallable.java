package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Window;

import java.util.concurrent.Callable;

public final class HardwareAccelCallable implements Callable {
    public final AccelerationSignalSource container;

    public HardwareAccelCallable(AccelerationSignalSource source) {
        this.container = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Boolean booleanValue;
        AccelerationSignalSource source = this.container;
        source.getClass();
        Flag flag = Flags.BANNER_ACCELERATION_SIGNAL;
        ads.video.Configuration config = ads.video.Configuration.INSTANCE;
        if (((Boolean) config.flags.get(flag)).booleanValue() && source.view != null && source.format.contains("banner")) {
            return new AccelerationSignal(Boolean.valueOf(source.view.isHardwareAccelerated()));
        }
        if (((Boolean) config.flags.get(Flags.NATIVE_ACCELERATION_SIGNAL)).booleanValue() && source.format.contains("native")) {
            Context context = source.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                if (!(window == null || (window.getAttributes().flags & 16777216) == 0)) {
                    booleanValue = Boolean.TRUE;
                } else {
                    try {
                        booleanValue = (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & 512) != 0;
                    } catch (PackageManager.NameNotFoundException unused) {
                        booleanValue = null;
                    }
                }
                return new AccelerationSignal(booleanValue);
            }
        }
        return new AccelerationSignal(null);
    }
}
