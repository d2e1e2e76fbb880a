// A type-name source (kotlin-reflect's class naming) under the scrambled name FragmentUtilsKt uses.
package F3;

public interface t_2 {
    String b(Class<?> type);
}
