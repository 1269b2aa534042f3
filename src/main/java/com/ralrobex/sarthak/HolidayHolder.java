/*
 * Immutable bundle of four source providers, the options, the callbacks and the holiday DAO, all
 * fixed by the constructor in argument order. It holds no logic, and the constructor accepts nulls
 * without checking.
 */
package com.ralrobex.sarthak;

public final class HolidayHolder {
    public final SourceProvider first;
    public final SourceProvider second;
    public final SourceProvider third;
    public final SourceProvider fourth;
    public final HolderOptions options;
    public final HolderCallbacks callbacks;
    public final HolidayDao dao;

    public HolidayHolder(SourceProvider first, SourceProvider second, SourceProvider third, SourceProvider fourth,
                         HolderOptions options, HolderCallbacks callbacks, HolidayDao dao) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.options = options;
        this.callbacks = callbacks;
        this.dao = dao;
    }
}
