/*
 * Holds only the size-class selector passed at construction.
 */
package com.ralrobex.sarthak;

/**
 * A pool of buffers; kind selects its size class.
 */
public class BufferPool {
    public final int kind;

    public BufferPool(int kind) {
        this.kind = kind;
    }
}
