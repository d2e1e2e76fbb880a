// Kotlin metadata reader piece under a scrambled name; only ChannelHandler's annotation visitor names it, and it holds no logic.
package k4;
public interface AnnotationVisitor {
    void setMetadataField(r4.Name name, Object value);
    void onFieldVisited(r4.Name name, w4.Flags value);
    AnnotationVisitor visitAnnotationArgument(r4.Location classId, r4.Name name);
    ArgumentReader visitFieldAnnotation(r4.Name name);
    void onAnnotationValue(r4.Name name, r4.Location enumClassId, r4.Name enumEntryName);
}
