package app.metadata;

import kotlin.jvm.functions.Function1;

/**
 * NamedType plus Function1, and returned by Mapping.getMeta.
 */
public interface TypeInfo extends NamedType, Function1<Object, Object> {
}
