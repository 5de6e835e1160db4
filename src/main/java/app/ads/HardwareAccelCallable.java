/*
 * Reports whether an ad's view or activity uses hardware acceleration, as an AccelerationSignal
 * whose value is null when unknown. Banner formats read the view directly when their flag is on;
 * native formats, behind another flag, consult the hosting Activity's window and then its manifest
 * entry. Every other case yields a null signal.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.Callable;

public final class HardwareAccelCallable implements Callable {
    public final AccelerationSignalSource source;

    public HardwareAccelCallable(AccelerationSignalSource source) {
        this.source = source;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Boolean accelerated;
        AccelerationSignalSource source = this.source;
        // Throws NullPointerException up front if no source was given.
        source.getClass();
        Flag flag = Flags.BANNER_ACCELERATION_SIGNAL;
        ads.video.Configuration config = ads.video.Configuration.INSTANCE;
        // A format containing both words takes the banner path when it qualifies, since it is
        // checked first.
        if (((Boolean) config.flags.get(flag)).booleanValue() && source.view != null && source.format.contains("banner")) {
            return new AccelerationSignal(Boolean.valueOf(source.view.isHardwareAccelerated()));
        }
        if (((Boolean) config.flags.get(Flags.NATIVE_ACCELERATION_SIGNAL)).booleanValue() && source.format.contains("native")) {
            Context context = source.context;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                Window window = activity.getWindow();
                // An accelerated window flag is enough; a missing window or a clear flag falls
                // back to the activity's manifest flag.
                if (!(window == null || (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) == 0)) {
                    accelerated = Boolean.TRUE;
                } else {
                    try {
                        accelerated = (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & ActivityInfo.FLAG_HARDWARE_ACCELERATED) != 0;
                    } catch (PackageManager.NameNotFoundException unused) {
                        // An activity the package manager cannot find gives an unknown result
                        // rather than false.
                        accelerated = null;
                    }
                }
                return new AccelerationSignal(accelerated);
            }
        }
        return new AccelerationSignal(null);
    }
}
