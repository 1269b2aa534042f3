package com.ralrobex.sarthak;

import retrofit2.Converter;

/**
 * Converts a response body to the value it carries.
 */
public interface ViewCallback extends Converter<Object, Object> {
}
