// An unidentified library interface ChannelHandler implements.
package plugin.bridge;

import java.util.List;

public interface EmptyListProvider {
    List createEmptyList();
}
