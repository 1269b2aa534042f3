/*
 * Immutable bundle of a screen's context, repository and view plus a kind number. It holds no
 * logic, and every field is typed Object, so the screens cast each one back to the type they
 * expect.
 */
package com.ralrobex.sarthak;

/**
 * Presenter of a screen that talks to the server through its repository: Forgot (kind 5),
 * FaceReset (kind 5) and CaptureOfficeLocation (kind 2). The screens run the requests themselves
 * and read context, repository and view from here.
 */
public class ForgotPresenter {
    public final int kind;
    // The Context of the screen
    public final Object context;
    // The MultiRoleHandler data manager
    public final Object repository;
    // The screen itself
    public final Object view;

    public ForgotPresenter(Object context, Object repository, Object view, int kind) {
        this.context = context;
        this.repository = repository;
        this.view = view;
        this.kind = kind;
    }

    /**
     * Delegates to the four-argument constructor, so both constructors build the same presenter;
     * the boolean is not stored.
     */
    public ForgotPresenter(Object context, Object repository, Object view, int kind, boolean unused) {
        this(context, repository, view, kind);
    }
}
