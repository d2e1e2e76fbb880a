// The file_selector plugin's picked file under a scrambled name.
package T2;

public final class PickedFile {
    public String path;
    public String mimeType;
    public String name;
    public Long size;
    public byte[] bytes;
    public FileSelectorError error;
}
