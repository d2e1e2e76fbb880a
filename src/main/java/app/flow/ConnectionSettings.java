/*
 * Holds the interface type and identifier that pick out a printer, with value equality and a
 * matching hash over both fields and a readable text form. The static block reads
 * StarConnectionSettings.Companion, so that class is initialized whenever this one is.
 */
package app.flow;

import com.starmicronics.stario10.InterfaceType;
import com.starmicronics.stario10.StarConnectionSettings;

import h3.ErrorCodes;

/**
 * Connection settings for the printer.
 *
 * @property interfaceType The connection interface to use. See [InterfaceType].
 * @property identifier The printer's identifier.
 */
public final class ConnectionSettings {
    static {
    	Object companion = StarConnectionSettings.Companion;
    }

    public InterfaceType interfaceType;
    public String identifier;


    @Override
    public final String toString() {
    	// The auto-switch part is fixed text and is not read from any field.
    	return ErrorCodes.p(new StringBuilder("interfaceType : ").append(this.interfaceType).append(", identifier : "), this.identifier, ", autoSwitchInterface : true");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
        	return true;
        } else if (other instanceof ConnectionSettings) {
        	ConnectionSettings that = (ConnectionSettings)other;
        	return this.interfaceType == that.interfaceType && this.identifier.equals(that.identifier);
        } else {
        	return false;
        }
    }

    @Override
    public final int hashCode() {
    	// For type hash t and identifier hash s, the result is 31 * (31 * t + s) + 1, built from
    	// the same two fields that equals compares.
    	int result = 31 * this.interfaceType.hashCode();
    	result = 31 * (result + this.identifier.hashCode());
    	result = result + 1;
    	return result;
    }

}
