/*
 * Acts as one of three things, decided by the constructor that built it, with its four fields
 * holding different types in each. Built with no arguments it is a byte buffer: tertiary holds the
 * entries, position is the read cursor, and every method taking both locks takes primary before
 * secondary. Built with an algorithm and key it computes truncated HMAC tags, with primary holding
 * a per-thread Mac and position the full tag size. The third constructor only stores a binder,
 * name, value and result, while the other methods cast fields to the types their own constructor
 * set.
 */
package app.device2;

import android.util.Range;

import app.crypto.MacFunction;
import app.flow.FragmentUtilsKt;
import io.flutter.plugin.common.MethodChannel;
import app.security.MacThreadLocal;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import printer2.ServiceBinder;

public final class HmacWindow implements MacFunction {

    public final Object primary;

    public final Object secondary;

    public final Object tertiary;

    public int position;

    public HmacWindow() {
        this.primary = new Object();
        this.secondary = new Object();
        this.tertiary = new ArrayList();
    }

    /**
     * Runs data through the calling thread's Mac and keeps the first length bytes of the tag; with
     * HMACSHA256, length 16 returns 16 of the 32 bytes and length 33 throws. doFinal also resets
     * the Mac, so one call does not carry into the next.
     */
    @Override
    public final byte[] compute(int length, byte[] data) throws InvalidAlgorithmParameterException {
        if (length > this.position) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ThreadLocal threadLocal = (ThreadLocal) this.primary;
        ((Mac) threadLocal.get()).update(data);
        return Arrays.copyOf(((Mac) threadLocal.get()).doFinal(), length);
    }

    /**
     * Holding both locks across the copy and the removal keeps another thread from adding,
     * trimming or consuming between them.
     */
    public List takeRange(Range range) {
        Intrinsics.checkNotNullParameter(range, "range");
        List list;
        synchronized (this.primary) {
            synchronized (this.secondary) {
                list = getRange(range);
                remove(range);
            }
        }
        return list;
    }

    /**
     * Peeks without moving the cursor: count is cut to the unread size, so with 10 entries,
     * position 4 and count 9 it reads six entries from index 4, and with nothing unread it returns
     * the shared empty list.
     */
    public List<Byte> take(int count) {
        synchronized (this.secondary) {
            int size = ((ArrayList) this.tertiary).size() - this.position;
            if (size < count) {
                count = size;
            }
            if (count == 0) {
                return EmptyList.INSTANCE;
            }
            int start = this.position;
            return CollectionsKt.slice((ArrayList) this.tertiary, com.bumptech.glide.c.a0(start, count + start));
        }
    }

    /**
     * Asks for the whole list size, which take cuts down to just the unread entries.
     */
    public List takeAll() {
        List listTake;
        synchronized (this.secondary) {
            listTake = take(((ArrayList) this.tertiary).size());
        }
        return listTake;
    }

    public void addAll(List list) {
        Intrinsics.checkNotNullParameter(list, "values");
        synchronized (this.primary) {
            synchronized (this.secondary) {
                // Keeps at most 65535 entries by dropping the oldest ones.
                if (65535 < list.size() + ((ArrayList) this.tertiary).size()) {
                    // With 65000 held and 1000 added, the first 465 entries are dropped. A list of
                    // more than 65535 drops every held entry and its own oldest ones.
                    trimRange(new Range(0, Math.min(((ArrayList) this.tertiary).size(), (list.size() + ((ArrayList) this.tertiary).size()) - 65535)));
                    list = list.subList(Math.max(0, list.size() - 65535), list.size());
                }
                ((ArrayList) this.tertiary).addAll(list);
            }
        }
    }

    public List getRange(Range range) {
        Intrinsics.checkNotNullParameter(range, "range");
        // Range bounds count from the cursor, not the list start: with position 10, range [2, 5)
        // returns the entries at indexes 12 to 14. The copy keeps the result apart from later
        // buffer changes, and an upper bound past the unread count throws
        // IndexOutOfBoundsException.
        List listMutableList = CollectionsKt.toMutableList(takeAll());
        return listMutableList.subList(((Number) range.getLower()).intValue(), ((Number) range.getUpper()).intValue());
    }

    /**
     * Uses the same cursor-relative bounds as getRange and leaves position alone, so the entries
     * after the range move down into the unread area.
     */
    public void remove(Range range) {
        Intrinsics.checkNotNullParameter(range, "range");
        synchronized (this.primary) {
            synchronized (this.secondary) {
                ((ArrayList) this.tertiary).subList(this.position + ((Number) range.getLower()).intValue(), this.position + ((Number) range.getUpper()).intValue()).clear();
            }
        }
    }

    public void clear() {
        synchronized (this.primary) {
            synchronized (this.secondary) {
                ((ArrayList) this.tertiary).clear();
                this.position = 0;
            }
        }
    }

    public List<Byte> consume(int count) {
        List list;
        synchronized (this.primary) {
            synchronized (this.secondary) {
                list = take(count);
                // Advances by what take actually returned, which can be fewer than count.
                this.position += list.size();
            }
        }
        return list;
    }

    public int remaining() {
        int size;
        synchronized (this.secondary) {
            size = ((ArrayList) this.tertiary).size() - this.position;
        }
        return size;
    }

    public void trimRange(Range range) {
        synchronized (this.primary) {
            synchronized (this.secondary) {
                ((ArrayList) this.tertiary).subList(((Number) range.getLower()).intValue(), ((Number) range.getUpper()).intValue()).clear();
                // Bounds here are absolute list indexes. A cursor inside the removed range moves
                // to its lower bound, and one at or past the upper bound moves down by the range
                // width: removing [0, 465) turns position 500 into 35 and position 100 into 0,
                // while a cursor before the range stays.
                int current = this.position;
                int lower = ((Number) range.getLower()).intValue();
                if (lower <= current && current < ((Number) range.getUpper()).intValue()) {
                    this.position = ((Number) range.getLower()).intValue();
                } else if (((Number) range.getUpper()).intValue() - 1 < this.position) {
                    this.position = (((Number) range.getLower()).intValue() - ((Number) range.getUpper()).intValue()) + this.position;
                }
            }
        }
    }

    /** takeRange under the name the transports and readers use. */
    public List<Byte> consumeRange(Range range) {
        return takeRange(range);
    }

    /** consume under the name BufferedStreamReader uses. */
    public List<Byte> poll(int count) {
        return consume(count);
    }

    /** remove under the name the readers use. */
    public void removeRange(Range range) {
        remove(range);
    }

    /**
     * Checks the FIPS condition and a key of at least 16 bytes, then sets position to the tag size
     * in bytes for the name. Names match case-sensitively, so HmacSHA256 throws
     * NoSuchAlgorithmException.
     */
    public HmacWindow(String algorithm, SecretKeySpec key) throws GeneralSecurityException {
        this.primary = new MacThreadLocal(this);
        if (!FragmentUtilsKt.isFipsCompatible(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
        this.secondary = algorithm;
        this.tertiary = key;
        if (key.getEncoded().length < 16) {
            throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
        }
        switch (algorithm) {
            case "HMACSHA1":
                this.position = 20;
                break;
            case "HMACSHA224":
                this.position = 28;
                break;
            case "HMACSHA256":
                this.position = 32;
                break;
            case "HMACSHA384":
                this.position = 48;
                break;
            case "HMACSHA512":
                this.position = 64;
                break;
            default:
                throw new NoSuchAlgorithmException("unknown Hmac algorithm: ".concat(algorithm));
        }
        ((ThreadLocal) this.primary).get();
    }

    public HmacWindow(ServiceBinder binder, String name, int value, MethodChannel.Result result) {
        this.tertiary = binder;
        this.primary = name;
        this.position = value;
        this.secondary = result;
    }
}
