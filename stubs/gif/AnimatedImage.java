// Glide's GifDrawable as far as PortManager's encoder reads it: the GIF bytes behind its frame loader.
package gif;

import java.nio.ByteBuffer;

public class AnimatedImage {
    public final State state;

    /**
     * Unlike Glide's GifDrawable, which is built from a GIF decoder, a transformation and frame
     * settings, this stub is built straight from the raw GIF bytes.
     */
    public AnimatedImage(ByteBuffer rawData) {
        this.state = new State(new FrameLoader(new Decoder(rawData)));
    }

    public static final class State {
        public final FrameLoader frameLoader;

        public State(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        public FrameLoader(Decoder decoder) {
            this.decoder = decoder;
        }
    }

    public static final class Decoder {
        public final ByteBuffer rawData;

        public Decoder(ByteBuffer rawData) {
            this.rawData = rawData;
        }
    }
}
