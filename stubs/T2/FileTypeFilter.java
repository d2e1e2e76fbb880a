// The file_selector plugin's type filter under a scrambled name.
package T2;

import java.util.List;

public final class FileTypeFilter {
    public List mimeTypes;
    public List extensions;
}
