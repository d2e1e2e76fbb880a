// A configuration type of the image loader (PortManager's third constructor only takes it).
package legacy;

public final class Legacy {
}
