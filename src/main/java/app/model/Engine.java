/*
 * Declares what an implementation supplies over sources, records and elements: counts and
 * emptiness checks, resolving a Source into an ExtendedSource, views and projections, indexed
 * lookup, cursors, queries and snapshots. Nothing here defines behaviour.
 */
package app.model;

import elements.Cursor2;
import elements.Element;
import elements.Projection;
import elements.Query;
import elements.Snapshot;
import elements.Value;

public interface Engine {
    Cursor2 createCursor(ExtendedSource source);

    int count(Source source);

    boolean equalsRecord(Record a, Record b);

    boolean isEmpty(ExtendedSource source);

    boolean isValid(Element element);

    int indexOf(Element element);

    Value view(Source source);

    Snapshot toSnapshot(Element element);

    ExtendedSource resolve(Source source);

    Projection select(Source source);

    Projection project(Value value);

    Projection toProjection(Value value);

    Element getItem(Source source, int index);

    Query openQuery(ExtendedSource source);

    boolean sameRoot(ExtendedSource a, ExtendedSource b);
}
