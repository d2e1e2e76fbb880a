/*
 * The base for matchers that report a model; detectedModel stays null until a subclass sets it.
 */
package plugin.bridge;

import detection.Match;
import metadata.version.VersionMatcher;

/** A request whose reply names the printer's model: detectedModel is set from a whole reply. */
public abstract class DetectorBase implements VersionMatcher {
    public Match detectedModel;
}
