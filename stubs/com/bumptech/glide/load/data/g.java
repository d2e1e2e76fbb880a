// Stand-in for Glide's DataRewinder under the scrambled name; no members are used.
package com.bumptech.glide.load.data;

public interface g {
}
