// Stand-in for kotlin-reflect's type-argument list marker; no members are used.
package app.model;

public interface ElementList {
}
