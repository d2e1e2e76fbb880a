// The file_selector plugin's channel handlers (0 openFile, 1 openFiles, 2 getDirectoryPath) under a
// scrambled name; the channels that would call them throw.
package T2;

public final class FileSelectorHandler {
    public final int kind;
    public final Object api;

    public FileSelectorHandler(int kind, Object api) {
        this.kind = kind;
        this.api = api;
    }
}
