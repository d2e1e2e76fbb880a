// emoji2's spannable text under the name PortManager tests for.
package styling;

public class StyledText {
}
