// ProfileInstaller's diagnostics callback under the scrambled name ProfileUtils implements: i reports a
// diagnostic, f a result code with its data.
package R0;

import java.io.Serializable;

public interface a_2 {
    void i();

    void f(int code, Serializable data);
}
