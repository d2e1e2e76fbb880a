// The file_selector plugin's error record under a scrambled name.
package T2;

public final class FileSelectorError {
    public ErrorKind kind;
    public String message;
}
