// emoji2's span marker (a replacement span in editable text) under the name ProfileUtils uses.
package spans;

public class SpanMarker {
}
