/*
 * A single-method contract, so a lambda can supply it; failures surface as
 * GeneralSecurityException.
 */
package app.crypto;

import java.security.GeneralSecurityException;

/** A message authentication code: compute(length, data) is the first length bytes of the tag of data. */
public interface MacFunction {
    byte[] compute(int length, byte[] data) throws GeneralSecurityException;
}
