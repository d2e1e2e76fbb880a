/*
 * Defines a protobuf-lite message with two int fields, keySize_ (field 2) and version_ (field 3),
 * built on the shaded GeneratedMessageLite runtime. A single default instance is created and
 * registered with the runtime in the static initializer. newBuilder and parseFrom pass that
 * instance to the runtime. The runtime calls i with a request code, which SwitchMaps.index maps to
 * a case returning the matching object.
 */
package keyformat;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;
import com.google.crypto.tink.shaded.protobuf.RawMessageInfo;
import com.google.crypto.tink.shaded.protobuf.u_2;

import switchmaps.SwitchMaps;

public final class KeyFormat extends GeneratedMessageLite {
  public static final int KEY_SIZE_FIELD_NUMBER = 2;
  private static final KeyFormat DEFAULT_INSTANCE;
  public static final int VERSION_FIELD_NUMBER = 3;
  /**
   * Volatile so that a parser published under the class lock in case 6 is seen fully built by
   * threads that read it without the lock.
   */
  private static volatile Parser PARSER;
  private int keySize_;
  private int version_;

  public static void setKeySize(KeyFormat keyFormat, int keySize) {
    keyFormat.keySize_ = keySize;
  }

  public static KeyFormatBuilder newBuilder() {
    return (KeyFormatBuilder) DEFAULT_INSTANCE.h();
  }

  public static KeyFormat parseFrom(ByteString byteString, ExtensionRegistryLite registry)
      throws InvalidProtocolBufferException {
    return (KeyFormat) GeneratedMessageLite.r(DEFAULT_INSTANCE, byteString, registry);
  }

  @Override
  public final Object i(int method) {
    switch (SwitchMaps.index(method)) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        // field names are resolved by reflection
        Object[] fieldNames = {"keySize_", "version_"};
        KeyFormat keyFormat = DEFAULT_INSTANCE;
        // The strings must match the declared field names exactly, so renaming keySize_ or
        // version_ without updating this array breaks the lookup.
        return new RawMessageInfo(keyFormat, "", fieldNames);
      case 3:
        return new KeyFormat();
      case 4:
        return new KeyFormatBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser parser = PARSER;
        if (parser == null) {
          synchronized (KeyFormat.class) {
            // Read again under the lock because another thread may have set PARSER between the
            // first check and entering the block, which keeps a single parser instance.
            parser = PARSER;
            if (parser == null) {
              parser = new u_2();
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public final int getKeySize() {
    return this.keySize_;
  }

  static {
    // Runs on first use of the class, so DEFAULT_INSTANCE exists before any newBuilder, parseFrom
    // or i call relies on it.
    KeyFormat keyFormat = new KeyFormat();
    DEFAULT_INSTANCE = keyFormat;
    GeneratedMessageLite.t(KeyFormat.class, keyFormat);
  }
}
