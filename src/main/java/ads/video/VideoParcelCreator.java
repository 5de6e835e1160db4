package ads.video;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class VideoParcelCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        VideoParcel cause = null;
        IBinder info = null;
        String domain = null;
        String message = null;
        int code = 0;
        int header;
        while (parcel.dataPosition() < end) {
            header = parcel.readInt();
            char c = (char) header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        if (c != '\u0004') {
                            if (c != '\u0005') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                                continue;
                            }
                            info = SafeParcelReader.readIBinder(parcel, header);
                            continue;
                        }
                        cause = SafeParcelReader.createParcelable(parcel, header, VideoParcel.CREATOR);
                        continue;
                    }
                    domain = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                message = SafeParcelReader.createString(parcel, header);
                continue;
            }
            code = SafeParcelReader.readInt(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VideoParcel(code, message, domain, cause, info);
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new VideoParcel[size];
    }
}
