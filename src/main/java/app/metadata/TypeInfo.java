package app.metadata;

import E3.b_2;

/**
 * NamedType plus b_2, and returned by Mapping.getMeta.
 */
public interface TypeInfo extends NamedType, b_2 {
}
