// Stand-in for kotlin-reflect's type-system marker for a type (KotlinTypeMarker); no members are used.
package app.model;

public interface Source {
}
