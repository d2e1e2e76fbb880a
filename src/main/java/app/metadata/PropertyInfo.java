package app.metadata;

/**
 * Combines Container and Element with a summary, a title and accepts.
 */
public interface PropertyInfo extends Container, Element {
    String getSummary();

    String getTitle();

    boolean accepts(Object obj);
}
