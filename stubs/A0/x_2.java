// Stand-in for the key of Glide's ModelCache under the scrambled name: a(model) takes a key from the pool b.
package A0;

import java.util.ArrayDeque;
import java.util.Objects;

public final class x_2 {
    public static final ArrayDeque b = new ArrayDeque();
    private Object model;

    public static x_2 a(Object model) {
        x_2 key;
        synchronized (b) {
            key = (x_2) b.poll();
        }
        if (key == null) {
            key = new x_2();
        }
        key.model = model;
        return key;
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the model; Glide's ModelCache key also compares width and height.
        return other instanceof x_2 && Objects.equals(model, ((x_2) other).model);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(model);
    }
}
