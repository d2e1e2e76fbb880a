// The file_selector plugin's error kinds under a scrambled name.
package T2;

public enum ErrorKind {
    ILLEGAL_ARGUMENT_EXCEPTION
}
