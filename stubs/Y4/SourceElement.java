// kotlinx.coroutines' FlowCollector (likely) under a scrambled name.
package Y4;

public interface SourceElement {
}
