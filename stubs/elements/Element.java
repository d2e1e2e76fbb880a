// Stand-in for one of kotlin-reflect's type-system markers; no members are used.
package elements;

public interface Element {
}
