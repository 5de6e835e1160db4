package ads.video;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class VideoParcelCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.validateObjectHeader(parcel);
        VideoParcel videoParcel = null;
        IBinder iBinder = null;
        String string2 = null;
        String string = null;
        int n2 = 0;
        int dataPosition;
        while (parcel.dataPosition() < n) {
            dataPosition = parcel.readInt();
            char c = (char) dataPosition;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            if (c != '\u0005') {
                                SafeParcelReader.skipUnknownField(parcel, dataPosition);
                                continue;
                            }
                            iBinder = SafeParcelReader.readIBinder(parcel, dataPosition);
                            continue;
                        }
                        videoParcel = SafeParcelReader.createParcelable(parcel, dataPosition, VideoParcel.CREATOR);
                        continue;
                    }
                    string2 = SafeParcelReader.createString(parcel, dataPosition);
                    continue;
                }
                string = SafeParcelReader.createString(parcel, dataPosition);
                continue;
            }
            n2 = SafeParcelReader.readInt(parcel, dataPosition);
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new VideoParcel(n2, string, string2, videoParcel, iBinder);
    }
    
    @Override
    public final Object[] newArray(int n) {
        return new VideoParcel[n];
    }
}
