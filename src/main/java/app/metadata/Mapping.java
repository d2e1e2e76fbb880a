package app.metadata;

import E3.b_2;

/**
 * Accessor plus b_2, with get and a TypeInfo from getMeta.
 */
public interface Mapping extends Accessor, b_2 {

    Object get(Object obj);

    TypeInfo getMeta();
}
