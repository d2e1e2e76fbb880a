// Stand-in for protobuf's Parser as shaded into Tink; no members are used.
package com.google.crypto.tink.shaded.protobuf;

public interface Parser {
}
