/*
 * Checks that countChunks rounds up: 7 items in chunks of 3 take 3 chunks (3, 3, 1), while 6 items
 * take exactly 2.
 */
package plugin.bridge;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How many chunks a count of items takes. */
public class ChannelHandlerTest {
    @Test
    public void leftoverItemsTakeOneMoreChunk() {
        assertEquals(3, ChannelHandler.countChunks(7, 3));
        assertEquals(2, ChannelHandler.countChunks(6, 3));
    }
}
