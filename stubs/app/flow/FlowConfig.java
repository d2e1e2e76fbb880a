// A configuration type of the image loader (PortManager's third constructor only takes it).
package app.flow;

public final class FlowConfig {
}
