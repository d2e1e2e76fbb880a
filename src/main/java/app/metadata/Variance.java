/*
 * Three variance constants; VarianceMappings turns their ordinals into switch labels.
 */
package app.metadata;

public enum Variance {
    INVARIANT,
    IN,
    OUT
}
