/*
 * Bundles stateless helpers with implementations of several callback interfaces. checkFrameHeader
 * reads a frame header from an ek1 buffer field by field, checks each field against the z_2
 * metadata, uses readBlockSize to decode the block size, and runs a table CRC over the consumed
 * bytes. Every read advances data.b, so callers pass a buffer positioned at the header. The other
 * static helpers escape bytes C-style, look up parallel arrays, read the google_app_id string
 * resource and copy a parent's hint into EditorInfo, while most overrides cast and delegate.
 */
package compat;

import a5.l_2;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import talnetia.crossword.eng.R;

import app.ads.bl2;
import app.ads.bu1;
import app.ads.c62;
import app.ads.du1;
import app.ads.ek1;
import app.ads.fa2;
import app.ads.i0_2;
import app.ads.k52;
import app.ads.l0_2;
import app.ads.lm0;
import app.ads.pv0;
import app.ads.s_2;
import app.ads.vk0;
import app.ads.x_2;
import app.ads.z_2;
import app.ads.zp1;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.widget.WithHint;

import n2.m_2;

import n5.ga;
import n5.o6_2;

import q5.f1_2;
import q5.i1_2;
import q5.r2_2;

import t5.h_2;

public final class RecyclerLayoutUtils implements s_2, fa2, lm0, t5.a_2, du1, k52, f1_2
{
    public static final RecyclerLayoutUtils INSTANCE_A = new RecyclerLayoutUtils();
    /**
     * Unlike the other constants, this one is a pv0 rather than an instance of this class.
     */
    public static final pv0 INSTANCE_B = new pv0(1);
    public static final RecyclerLayoutUtils INSTANCE_C = new RecyclerLayoutUtils();
    public static final RecyclerLayoutUtils INSTANCE_D = new RecyclerLayoutUtils();
    public static final RecyclerLayoutUtils INSTANCE_E = new RecyclerLayoutUtils();
    /**
     * Mixes framework attributes with the app's own R.attr values in a fixed order.
     */
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd};

    // Validates the frame header at the current read position against the stream metadata
    // and checks its CRC-8.
    public static boolean checkFrameHeader(ek1 data, z_2 metadata, int frameStartMarker, x_2 sampleNumberHolder) {
        // The start position is kept so the CRC can cover every header byte consumed from here on.
        int position = data.b;
        long header = data.u();
        // The bits above the low 16 must equal frameStartMarker, and bit 0 of that marker then
        // flags a variable block size.
        long marker = header >>> 16;
        if (marker != frameStartMarker) {
            return false;
        }
        int variableBlockSize = (marker & 1L) == 1L ? 1 : 0;
        // The low 16 bits hold the fields: bits 12 to 15 are the block-size key, 8 to 11 the
        // sample-rate key, 4 to 7 the channel assignment and 1 to 3 the sample-size key, while bit
        // 0 must be 0.
        long blockSizeBits = header >> 12;
        long sampleRateBits = header >> 8;
        long sampleSizeBits = header >> 1;
        long reservedBit = header & 1L;
        int channelAssignment = (int) (header >> 4 & 0xfL);
        // Assignments 0 to 7 must equal the channel count minus one, so 1 needs a metadata.g of 2;
        // 8 to 10 are accepted only for two channels, and 11 or above fails.
        if (channelAssignment <= 7 ? channelAssignment == metadata.g - 1 : channelAssignment <= 10 && metadata.g == 2) {
            int sampleSizeKey = (int) (sampleSizeBits & 7L);
            // Sample-size key 0 accepts any size; any other key must equal metadata.i.
            if ((sampleSizeKey == 0 || sampleSizeKey == metadata.i) && reservedBit != 1L) {
                int numberRead = 0;
                readNumber: {
                    long number;
                    try {
                        // A NumberFormatException from w() leaves numberRead at 0, so the method
                        // returns false instead of throwing.
                        number = data.w();
                    } catch (NumberFormatException e) {
                        break readNumber;
                    }
                    // With a fixed block size the value counts blocks and is scaled by metadata.b,
                    // so block 3 with a metadata.b of 4096 gives sample 12288; a variable block
                    // size stores the value as is.
                    sampleNumberHolder.a = variableBlockSize == 0 ? number * metadata.b : number;
                    numberRead = 1;
                }
                if (numberRead != 0) {
                    // This must run after the number is read, because keys 6 and 7 read their size
                    // from the bytes that follow it.
                    int blockSize = readBlockSize((int) (blockSizeBits & 0xfL), data);
                    // Key 0 decodes to -1 and fails here, as does any size above metadata.b.
                    if (blockSize != -1 && blockSize <= metadata.b) {
                        int sampleRate = metadata.e;
                        int sampleRateKey = (int) (sampleRateBits & 0xfL);
                        // Key 0 skips the rate check and keys 1 to 11 must equal metadata.f. Key
                        // 12 reads thousands, key 13 reads an exact rate, key 14 reads tens so
                        // that 4410 matches 44100, and key 15 fails.
                        if (sampleRateKey != 0) {
                            if (sampleRateKey <= 11) {
                                if (sampleRateKey != metadata.f) {
                                    return false;
                                }
                            } else if (sampleRateKey == 12) {
                                if (data.n() * 1000 != sampleRate) {
                                    return false;
                                }
                            } else {
                                if (sampleRateKey > 14) {
                                    return false;
                                }
                                int rate = data.q();
                                if ((sampleRateKey == 14 ? rate * 10 : rate) != sampleRate) {
                                    return false;
                                }
                            }
                        }
                        // The last header byte holds the expected CRC, so the loop covers the
                        // bytes from the start position up to but not including it.
                        int expectedCrc = data.n();
                        int end = data.b;
                        byte[] bytes = data.a;
                        int crcEnd = end - 1;
                        int crc = 0;
                        for (; position < crcEnd; position++) {
                            // The & 0xff binds first, so each unsigned byte is XORed with the
                            // running value and then looked up in zp1.l.
                            crc = zp1.l[crc ^ bytes[position] & 0xff];
                        }
                        int ignored = zp1.a;
                        if (expectedCrc == crc) {
                            return true;
                        }
                    }
                }
            }
        }
        // Every failed check lands here without restoring data.b, so the read position has moved
        // past whatever was consumed.
        return false;
    }

    @Override
    public Object a_7() {
        // Reads i1_2.a so that its static state is initialized first.
        List defaults = i1_2.a;
        return ga.d.a().p();
    }

    // Copies the hint of the nearest parent that provides one into the editor info.
    public static void applyHintFromParent(InputConnection connection, EditorInfo info, View view) {
        // Runs only with a non-null connection and when no hint is set, so an existing hint is
        // never overwritten.
        if (connection != null && info.hintText == null) {
            // Walks up only through parents that are Views; the first WithHint found supplies the
            // hint.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return;
                }
            }
        }
    }

    /**
     * Decodes a 4-bit block-size key. Key 1 gives 192, keys 2 to 5 give 576, 1152, 2304 and 4608,
     * keys 6 and 7 read one less than the size, keys 8 to 15 give 256 doubling up to 32768, and
     * key 0 gives -1.
     */
    public static int readBlockSize(int key, ek1 data) {
        switch (key) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                return 576 << key - 2;
            case 6:
                return data.n() + 1;
            case 7:
                return data.q() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return 256 << key - 8;
            default:
                return -1;
        }
    }

    // Escapes the bytes like a C string literal, using octal escapes for non-printable bytes.
    public static String escapeBytes(o6_2 bytes) {
        StringBuilder builder = new StringBuilder(bytes.i());
        for (int i = 0; i < bytes.i(); i++) {
            int value = bytes.g(i);
            String escaped;
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch (value) {
                            case 7:
                                escaped = "\\a";
                                break;
                            case 8:
                                escaped = "\\b";
                                break;
                            case 9:
                                escaped = "\\t";
                                break;
                            case 10:
                                escaped = "\\n";
                                break;
                            case 11:
                                escaped = "\\v";
                                break;
                            case 12:
                                escaped = "\\f";
                                break;
                            case 13:
                                escaped = "\\r";
                                break;
                            default:
                                {
                                    // For example, byte 1 gives the digits 0, 0 and 1, written as
                                    // \001.
                                    if (value < 32 || value > 126) {
                                        builder.append('\\');
                                        builder.append((char) ((value >>> 6 & 3) + 48));
                                        builder.append((char) ((value >>> 3 & 7) + 48));
                                        value = (value & 7) + 48;
                                    }
                                    builder.append((char) value);
                                    continue;
                                }
                        }
                    } else {
                        escaped = "\\\\";
                    }
                } else {
                    escaped = "\\'";
                }
            } else {
                escaped = "\\\"";
            }
            builder.append(escaped);
        }
        return builder.toString();
    }

    // Returns the value at the index of the first key equal to the given one.
    public static String lookupMapped(String key, String[] keys, String[] values) {
        // Only pairs present in both arrays are compared, so keys {a, b} with values {x} never
        // reach b and return null.
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            // A null key matches a null entry; a null result also arises when the matched value is
            // itself null.
            if (key == null && candidate == null || key != null && key.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }

    public static String readGoogleAppId(Context context, String packageName) {
        l_2.h(context);
        Resources resources = context.getResources();
        // Looks up a string resource named google_app_id in the given package, or in the package
        // from r2_2.a when packageName is null or empty.
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? r2_2.a(context) : packageName);
        // getIdentifier returns 0 when no such resource exists; that case and a NotFoundException
        // both give null.
        if (identifier != 0) {
            try {
                return resources.getString(identifier);
            } catch (Resources.NotFoundException e) {}
        }
        return null;
    }

    @Override
    public void C() {
        // C, D and E always throw UnsupportedOperationException, so callers reaching those methods
        // through this object fail.
        throw new UnsupportedOperationException();
    }

    @Override
    public void D(i0_2 seekMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public l0_2 E(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object b(a1.b_2 key) throws GeneralSecurityException {
        return new bl2((c62) key);
    }

    @Override
    public Object c(h_2 task) {
        return task.k();
    }

    @Override
    public Iterator d(m_2 splitter, CharSequence sequence) {
        return new bu1(splitter, sequence);
    }

    @Override
    public void e(Object o) {
        ((vk0) o).V();
    }

    @Override
    public Object i(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider takes the highest-priority installed provider for the algorithm;
        // otherwise only the given provider is used.
        return provider == null ? KeyPairGenerator.getInstance(algorithm) : KeyPairGenerator.getInstance(algorithm, provider);
    }
}
