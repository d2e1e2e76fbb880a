/*
 * Gives each thread its own Mac, created and keyed on that thread's first get(), because a single
 * Mac instance cannot be shared across threads while it computes.
 */
package app.security;

import app.device2.HmacWindow;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** One initialised Mac per thread for an HMAC-form HmacWindow (algorithm in secondary, key in tertiary). */
public final class MacThreadLocal extends ThreadLocal<Mac> {
    public final HmacWindow owner;

    public MacThreadLocal(HmacWindow owner) {
        this.owner = owner;
    }

    @Override
    protected Mac initialValue() {
        try {
            Mac mac = Mac.getInstance((String) owner.secondary);
            mac.init((SecretKeySpec) owner.tertiary);
            return mac;
        } catch (GeneralSecurityException e) {
            // Checked failures become IllegalStateException, which is thrown from get() on the
            // thread that first asked.
            throw new IllegalStateException(e);
        }
    }
}
