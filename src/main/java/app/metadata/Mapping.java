package app.metadata;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

/**
 * KProperty plus Function1, with get and a TypeInfo from getMeta.
 */
public interface Mapping extends KProperty<Object>, Function1<Object, Object> {

    Object get(Object obj);

    TypeInfo getMeta();
}
