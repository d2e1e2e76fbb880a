package version;

import metadata.version.VersionMatcher;

/** A recogniser of the printer's answers to the Bluetooth probe. */
public abstract class VersionChecker implements VersionMatcher {
}
