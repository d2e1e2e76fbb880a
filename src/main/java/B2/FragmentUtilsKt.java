package B2;

/** app.flow.FragmentUtilsKt under the name ChannelHandler's block readers use (appendIntCharAndSum). */
public abstract class FragmentUtilsKt extends app.flow.FragmentUtilsKt {
}
