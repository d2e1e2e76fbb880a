// kotlinx.coroutines' Flow (collect) in the form ChannelHandler implements.
package Y4;

import kotlin.coroutines.Continuation;

public interface Visitor {
    Object runSuspendCall(SourceElement collector, Continuation continuation);
}
