/*
 * Exposes a name through getName, which NamedType inherits.
 */
package app.metadata;

public interface Labeled {
    String getName();
}
