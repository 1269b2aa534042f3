/*
 * clear runs the onCleared hook, which subclasses override to free their own resources.
 */
package com.ralrobex.sarthak;

/**
 * A view model kept in a ViewModelRegistry. clear is called once it is dropped from the registry.
 */
public class BaseViewModel {
    public void clear() {
        onCleared();
    }

    protected void onCleared() {
    }
}
