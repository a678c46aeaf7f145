/*
 * Static index helpers for a row of items: a scale by distance from a center item, the start of a
 * visible window centered on one item, range checks and clamping, and wrapping of loop positions.
 */
package com.bytedance.adsdk.ugeno.layout;

import java.util.Collection;

public class LayoutUtils {

    public static float getNeighborScale(int index, int center) {
        if (index == center) return 1.5f;
        int diff = Math.abs(index - center);
        return (diff == 1) ? 1.2f : 1.0f;
    }

    public static int getCenteredStart(int center, int total, int visible) {
        if (total <= 0 || visible <= 0 || total <= visible) return 0;
        center = clampIndex(center, total);
        // For center 5, total 10 and visible 3, offset is 4 and the start is min(4, 7) = 4, so
        // items 4 to 6 show.
        int offset = center - visible / 2;
        return Math.max(0, Math.min(offset, total - visible));
    }

    public static boolean isValidIndex(int index, Collection<?> coll) {
        return index >= 0 && index < coll.size();
    }

    public static int clampIndex(int index, int count) {
        if (count <= 0) {
            // -1 means no valid index exists for an empty range.
            return -1;
        }
        if (index < 0) {
            return 0;
        }
        if (index >= count) return count - 1;
        return index;
    }

    // When looping, maps a position counted from 512 into the range [0, count).
    public static int wrapIndex(boolean infinite, int index, int count) {
        if (count == 0 || !infinite) {
            return index;
        }
        // For index 510 and count 3, offset -2 gives wrapped 2, and 3 - 2 = 1, the same as -2 mod
        // 3.
        int offset = index - 512;
        int wrapped = Math.abs(offset) % count;
        if ((offset < 0) && (wrapped != 0)) {
            return count - wrapped;
        }
        return wrapped;
    }
}
