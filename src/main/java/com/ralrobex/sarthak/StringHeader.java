/*
 * Immutable wrapper around a string whose equality and hash code come from the wrapped value, so
 * headers holding equal strings are equal and can serve as map keys.
 */
package com.ralrobex.sarthak;

public final class StringHeader {
    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof StringHeader) {
            StringHeader other = (StringHeader) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "StringHeaderFactory{" +
                "value='" + value + '\'' +
                '}';
    }
}
