/*
 * Checks a child's start and end against a parent's, using flag groups that each test one pair of
 * edges.
 */
package com.ralrobex.sarthak;

/**
 * Bounds of a child against its parent, tested against a set of flags. Each group of three bits
 * compares one child edge with one parent edge: 1 greater, 2 equal, 4 less.
 */
public class ViewBounds {
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;
    public int flags;

    /**
     * Maps an ordering to one bit so it can be masked against a group: greater gives 1, equal 2,
     * less 4.
     */
    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    public boolean matches() {
        // A group with no bits set is skipped. For example, flags 0x2 with childStart 10 and
        // parentStart 10 gives 2, which is set, so this group passes.
        if ((flags & 0x7) != 0 && (flags & compare(childStart, parentStart)) == 0) {
            return false;
        }
        if ((flags & 0x70) != 0 && (flags & (compare(childStart, parentEnd) << 4)) == 0) {
            return false;
        }
        if ((flags & 0x700) != 0 && (flags & (compare(childEnd, parentStart) << 8)) == 0) {
            return false;
        }
        // Every group that has bits set must pass, so flags 0 always matches.
        return (flags & 0x7000) == 0 || (flags & (compare(childEnd, parentEnd) << 12)) != 0;
    }
}
