/*
 * Server-side binder stub that turns incoming transaction codes into calls on the VideoController
 * methods a subclass implements, and writes any result into the reply parcel. asInterface gives
 * callers the local object when the binder lives in the same process, and a VideoControllerProxy
 * otherwise. Each handled case writes the no-exception marker first and the return value after it,
 * so the reply always starts with its status.
 */
package ads.video;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ads.BinderStub;
import app.ads.ParcelUtils;

public abstract class VideoControllerStub
        extends BinderStub
        implements VideoController {
    
    public VideoControllerStub() {
        // This descriptor must equal the string queried in asInterface, or the same-process lookup
        // never finds this stub.
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
    
    /**
     * A null binder yields null, and a binder registered under another descriptor gets wrapped in
     * a proxy rather than cast.
     */
    public static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (iInterface instanceof VideoController) {
            return (VideoController) iInterface;
        }
        return new VideoControllerProxy(binder);
    }
    
    /**
     * Handles codes 1 through 13 and returns true for them. Code 3 and code 8 read arguments from
     * the request, and codes 4 to 7 and 9 to 12 write one value after the status marker.
     */
    @Override
    public final boolean onTransact(int n,
                                    Parcel parcel,
                                    Parcel parcel2) {
        switch (n) {
            case 1: {
                this.play();
                parcel2.writeNoException();
                return true;
            }
            case 2: {
                this.stop();
                parcel2.writeNoException();
                return true;
            }
            case 3: {
                // Booleans travel as ints and any nonzero value counts as true, so 2 also reads as
                // muted.
                boolean muted = parcel.readInt() != 0;
                // Runs after the argument is read and before setMuted, so whatever it checks on
                // the request happens before any state changes.
                ParcelUtils.enforceNoDataAvail(parcel);
                this.setMuted(muted);
                parcel2.writeNoException();
                return true;
            }
            case 4: {
                boolean muted = this.isMuted();
                parcel2.writeNoException();
                // Writes 1 or 0, the same int encoding that code 3 reads.
                parcel2.writeInt(muted ? 1 : 0);
                return true;
            }
            case 5: {
                int playbackState = this.getPlaybackState();
                parcel2.writeNoException();
                parcel2.writeInt(playbackState);
                return true;
            }
            case 6: {
                float aspectRatio = this.getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(aspectRatio);
                return true;
            }
            case 7: {
                float currentTime = this.getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(currentTime);
                return true;
            }
            case 8: {
                IBinder binder = parcel.readStrongBinder();
                VideoLifecycleCallbacks videoLifecycleCallbacks;
                // A null binder is passed on as null callbacks. A same-process binder is unwrapped
                // to its local object, and any other binder is wrapped in a proxy.
                if (binder == null) {
                    videoLifecycleCallbacks = null;
                } else {
                    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    videoLifecycleCallbacks = iInterface instanceof VideoLifecycleCallbacks
                            ? (VideoLifecycleCallbacks) iInterface
                            : new VideoLifecycleCallbacksProxy(binder);
                }
                ParcelUtils.enforceNoDataAvail(parcel);
                this.setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                parcel2.writeNoException();
                return true;
            }
            case 9: {
                float duration = this.getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(duration);
                return true;
            }
            case 10: {
                boolean clickToPlayEnabled = this.isClickToPlayEnabled();
                parcel2.writeNoException();
                parcel2.writeInt(clickToPlayEnabled ? 1 : 0);
                return true;
            }
            case 12: {
                boolean customControlsEnabled = this.isCustomControlsEnabled();
                parcel2.writeNoException();
                parcel2.writeInt(customControlsEnabled ? 1 : 0);
                return true;
            }
            case 13: {
                this.release();
                parcel2.writeNoException();
                return true;
            }
            // The switch matches by value, so listing 11 after 13 changes nothing; the callbacks
            // go back to the caller as a binder.
            case 11: {
                VideoLifecycleCallbacks videoLifecycleCallbacks = this.getVideoLifecycleCallbacks();
                parcel2.writeNoException();
                ParcelUtils.writeStrongInterface(parcel2, videoLifecycleCallbacks);
                return true;
            }
        }
        // Unknown codes, such as 0 or anything above 13, return false and leave the reply
        // untouched.
        return false;
    }
}
