/*
 * Groups stateless helpers with implementations of several callback interfaces. createConnection
 * wires a holder, a pending result and two callbacks, then starts the client under the holder's
 * lock. b turns ChaCha20-Poly1305 key parameters into a Tink key template. The static helpers
 * compare a timestamp with the previous calendar day and escape bytes C-style, while the remaining
 * overrides cast their argument and delegate, or return a constant.
 */
package compat;

import android.content.Context;

import d2.e_2;

import f2.k_2;

import g4.s_2;

import app.ads.bh;
import app.ads.bl0;
import app.ads.ch;
import app.ads.db2;
import app.ads.dh;
import app.ads.fu1;
import app.ads.g32;
import app.ads.g52;
import app.ads.h32;
import app.ads.h52;
import app.ads.j32;
import app.ads.lm0;
import app.ads.lp2;
import app.ads.m82;
import app.ads.mp2;
import app.ads.s52;
import app.ads.tg;
import app.ads.ug;
import app.ads.v82;
import app.ads.w82;
import app.ads.xg;
import app.ads.yo2;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public final class CryptoKeyUtils implements lm0, fu1, h52, lp2, e_2
{
    public static final CryptoKeyUtils INSTANCE_A = new CryptoKeyUtils();
    public static final CryptoKeyUtils INSTANCE_B = new CryptoKeyUtils();
    public static final CryptoKeyUtils INSTANCE_C = new CryptoKeyUtils();
    public static final CryptoKeyUtils INSTANCE_D = new CryptoKeyUtils();

    // Creates the connection with its callbacks, starts connecting and returns the pending result.
    public static final xg createConnection(Context context, ug request) {
        dh holder = new dh(context);
        xg result = new xg(holder);
        bh connectedCallback = new bh(holder, request, result);
        ch failedCallback = new ch(holder, result);
        // Assigning holder.a and calling n() while holding holder.c means any code that also locks
        // holder.c sees the client only after it has been stored.
        synchronized (holder.c) {
            (holder.a = new tg(context, s_2.A.r.a(), connectedCallback, failedCallback)).n();
            return result;
        }
    }

    @Override
    public s52 b(a1.b_2 parameters) throws GeneralSecurityException {
        h32 keyParameters = (h32) parameters;
        // Reading j32.a forces class j32 to initialize before the template is built.
        g52 ignored = j32.a;
        v82 builder = w82.w();
        builder.i("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.j(m82.x().a());
        // Each supported variant maps to its own output-prefix value; any other variant throws
        // GeneralSecurityException naming the variant, so a new variant needs its own branch here.
        g32 variant = keyParameters.u;
        int outputPrefix;
        if (g32.b.equals(variant)) {
            outputPrefix = 2;
        }
        else if (g32.c.equals(variant)) {
            outputPrefix = 5;
        }
        else {
            if (!g32.d.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.a));
            }
            outputPrefix = 4;
        }
        builder.h(outputPrefix);
        w82 template = (w82) builder.e();
        return new s52(template);
    }

    // Returns 1 if the timestamp falls on the day before the date, 0 if it is later, -1 if earlier.
    public static int compareToPreviousDay(long timestamp, Date date) {
        // The date is stepped back one day, so year boundaries roll over correctly.
        Calendar previousDay = Calendar.getInstance();
        previousDay.setTime(date);
        previousDay.add(Calendar.DAY_OF_YEAR, -1);
        // Both calendars use the default time zone, so the day boundary is the device's local
        // midnight.
        Date timestampDate = new Date(timestamp);
        Calendar other = Calendar.getInstance();
        other.setTime(timestampDate);
        // A match needs both the day of year and the year, so equal day numbers in different years
        // fall through.
        if (previousDay.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR) && previousDay.get(Calendar.YEAR) == other.get(Calendar.YEAR)) {
            return 1;
        }
        // Reached only when the days differ. For a date on the first day of a year, previousDay is
        // the last day of the prior year, so a timestamp on the given date has a larger year and
        // returns 0.
        if (previousDay.get(Calendar.YEAR) < other.get(Calendar.YEAR)
                || previousDay.get(Calendar.YEAR) == other.get(Calendar.YEAR) && previousDay.get(Calendar.DAY_OF_YEAR) <= other.get(Calendar.DAY_OF_YEAR)) {
            return 0;
        }
        return -1;
    }

    // Escapes the bytes like a C string literal, using octal escapes for non-printable bytes.
    public static String escapeBytes(db2 bytes) {
        // Capacity is the byte count, the shortest possible output, since every byte yields at
        // least one character.
        StringBuilder builder = new StringBuilder(bytes.k());
        for (int i = 0; i < bytes.k(); i++) {
            int value = bytes.h(i);
            String escaped;
            // Double quote, single quote and backslash get a backslash prefix, and the control
            // codes 7 to 13 use their letter escapes.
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
                                    // Other bytes outside printable 32 to 126 become three octal
                                    // digits, so 200 gives 3, 1, 0, written as \310. The masks
                                    // read only the low eight bits, so -56 yields the same \310.
                                    if (value < 32 || value > 126) {
                                        builder.append('\\');
                                        builder.append((char) ((value >>> 6 & 3) + 48));
                                        builder.append((char) ((value >>> 3 & 7) + 48));
                                        value = (value & 7) + 48;
                                    }
                                    builder.append((char) value);
                                    // continue skips the shared append below, because this branch
                                    // has already written its output.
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

    @Override
    public Object a_7() {
        // Always throws IllegalStateException, so no value can be obtained from this instance.
        throw new IllegalStateException();
    }

    @Override
    public int e_3(Object codecInfo) {
        yo2 info = (yo2) codecInfo;
        Pattern ignored = mp2.a;
        // Returns 1 for codec names starting with OMX.google and 0 otherwise; the test is
        // case-sensitive.
        if (info.a.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    @Override
    public void e(Object o) {
        ((bl0) o).h();
    }

    @Override
    public k_2 g(int width, int height, Object model) {
        // Width and height are ignored and the result depends only on the File; a model that is
        // not a File throws ClassCastException.
        File file = (File) model;
        return new p2.a_2(file);
    }

    @Override
    public String getId() {
        return "";
    }
}
