// kotlin metadata's type table (protobuf message) under a scrambled name; only TypeTableAdapter's
// metadata constructor reads it.
package m4;

import java.util.List;

public class X_2 {
    public int f;
    public List g;
    public int h;
}
