// Stand-in for protobuf's default-instance based parser as shaded into Tink (scrambled name).
package com.google.crypto.tink.shaded.protobuf;

public final class u_2 implements Parser {
}
