package com.ralrobex.sarthak;

import com.google.gson.FieldNamingStrategy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JSON key of a model field. Gson reads it through NAMING; a field without it keeps its own
 * name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RemoteName {
    String value();

    FieldNamingStrategy NAMING = field -> {
        RemoteName name = field.getAnnotation(RemoteName.class);
        return name != null ? name.value() : field.getName();
    };
}
