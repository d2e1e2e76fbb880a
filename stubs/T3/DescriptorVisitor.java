// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package T3;
public interface DescriptorVisitor {
    Object visitTypeAliasDescriptor(W3.TypeAliasDescriptor descriptor, Object data);
    Object visitAnnotation(W3.AnnotationDescriptor descriptor, Object data);
    Object visitPropertyDescriptor(G4.Property descriptor, Object data);
    Object visitValueParameter(W3.ValueParameter descriptor, Object data);
    Object visitClassDescriptor(W3.ClassDescriptorNode descriptor, Object data);
    Object createPropertyAccessor(W3.PropertyDescriptor descriptor, Object data);
    Object visitFunctionDescriptor(W3.FunctionDescriptor descriptor, Object data);
    Object visitConstructorDescriptor(W3.ConstructorDescriptor descriptor, Object data);
    Object visitClassifier(W3.ClassifierDescriptor descriptor, Object data);
    Object visitTypeAliasExpansion(W3.TypeAliasExpansion descriptor, Object data);
    Object visitPackageFragment(W3.PackageFragmentDescriptor descriptor, Object data);
    Object visitTypeParameterRef(TypeParameterDescriptor descriptor, Object data);
    Object visitPropertyGetter(W3.PropertyGetterDescriptor descriptor, Object data);
}
