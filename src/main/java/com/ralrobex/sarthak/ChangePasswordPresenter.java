/*
 * Adds nothing to ForgotPresenter beyond passing 0 as the fourth constructor argument.
 */
package com.ralrobex.sarthak;

/**
 * Presenter of the ChangePassword screen: the screen sends the request itself and reads context,
 * repository and view from here.
 */
public class ChangePasswordPresenter extends ForgotPresenter {
    public ChangePasswordPresenter(Object context, Object repository, Object view) {
        super(context, repository, view, 0);
    }
}
