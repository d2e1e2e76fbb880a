// kotlin-reflect internal under a scrambled name; only ChannelHandler's descriptor visitor names it, and it holds no logic.
package T3;
import java.util.Collection;
public interface ClassDescriptor extends Classifier {
    Constructor getTypeConstructor();
    interface Constructor {
        Collection getSupertypes();
        Classifier getDeclarationDescriptor();
    }
}
