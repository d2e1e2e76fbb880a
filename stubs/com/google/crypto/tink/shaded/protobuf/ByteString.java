// Stand-in for protobuf's ByteString as shaded into Tink; no members are used.
package com.google.crypto.tink.shaded.protobuf;

public final class ByteString {
}
