// kotlin-reflect's function class kinds (package and class-name prefix, e.g. kotlin / "Function").
package packages;

import names.FqName;

public enum PackageKind {
    Function(new FqName("kotlin"), "Function"),
    SuspendFunction(new FqName("kotlin.coroutines"), "SuspendFunction"),
    KFunction(new FqName("kotlin.reflect"), "KFunction"),
    KSuspendFunction(new FqName("kotlin.reflect"), "KSuspendFunction");

    public final FqName packageName;
    public final String prefix;

    PackageKind(FqName packageName, String prefix) {
        this.packageName = packageName;
        this.prefix = prefix;
    }
}
