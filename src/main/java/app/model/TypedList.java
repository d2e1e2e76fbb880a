/*
 * Raw ArrayList that also serves as an ElementList, with the initial capacity set at construction.
 * Lookup and removal by object are narrowed to Element arguments.
 */
package app.model;

import elements.Element;

import java.util.ArrayList;

public final class TypedList extends ArrayList implements ElementList {

    @Override
    public final boolean contains(Object element) {
        // In these four overrides, any argument that is not an Element, null included, gets false
        // or -1 without the list being searched.
        if (!(element instanceof Element)) {
            return false;
        }
        return super.contains((Element) element);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Element)) {
            return -1;
        }
        return super.indexOf((Element) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Element)) {
            return -1;
        }
        return super.lastIndexOf((Element) element);
    }

    @Override
    public final boolean remove(Object element) {
        if (!(element instanceof Element)) {
            return false;
        }
        return super.remove((Element) element);
    }

    public TypedList(int capacity) {
        super(capacity);
    }
}
