/*
 * getPrefix hands out the command list itself, not a copy, and gives null until command is set;
 * payload is typed Object, so its form is left to subclasses.
 */
package metadata.version;

import app.flow.PrinterStatus;

import java.util.List;

/**
 * A status request and the parser of its reply: command is the request's bytes, payload the bytes of
 * the last whole reply, and buildStatus() the status that reply carries.
 */
public abstract class ResponseParser implements VersionMatcher {
    public List command;
    public Object payload;

    @Override
    public List getPrefix() {
        return command;
    }

    public abstract PrinterStatus buildStatus();
}
