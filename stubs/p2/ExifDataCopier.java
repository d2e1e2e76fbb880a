// The image_picker plugin's Exif copier under a scrambled name; which tags it copies is not in the tree,
// so it throws.
package p2;

import androidx.exifinterface.media.ExifInterface;

public final class ExifDataCopier {
    public static void copyExif(ExifInterface source, ExifInterface target) {
        throw new UnsupportedOperationException("Exif tag list not known");
    }
}
