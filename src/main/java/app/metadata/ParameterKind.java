/*
 * Three parameter kinds, with INSTANCE first and VALUE last by ordinal.
 */
package app.metadata;

public enum ParameterKind {
    INSTANCE,
    EXTENSION_RECEIVER,
    VALUE
}
