package app.metadata;

import kotlin.jvm.functions.Function1;

/**
 * Accessor plus Function1, with get and a TypeInfo from getMeta.
 */
public interface Mapping extends Accessor, Function1<Object, Object> {

    Object get(Object obj);

    TypeInfo getMeta();
}
