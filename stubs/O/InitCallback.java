// androidx emoji2's EmojiCompat.InitCallback under a scrambled name.
package O;

public class InitCallback {
}
