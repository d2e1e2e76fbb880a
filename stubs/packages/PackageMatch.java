// kotlin-reflect's function class kind with its arity, as ProfileUtils.parseTypedId returns it.
package packages;

public final class PackageMatch {
    public final PackageKind kind;
    public final int arity;

    public PackageMatch(PackageKind kind, int arity) {
        this.kind = kind;
        this.arity = arity;
    }
}
