/*
 * Immutable, serializable ParameterizedType built from an owner, a raw type and type arguments,
 * each canonicalized with Gson's type helpers at construction. Equality delegates to Gson's
 * structural comparison, so an instance equals any ParameterizedType with equal parts. hashCode
 * combines the raw type, the arguments and the owner. The argument array is cloned on the way in
 * and on the way out, so callers can't change the stored arguments.
 */
package com.ralrobex.sarthak;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Type rawType, Type... typeArguments) {
        if (rawType instanceof Class) {
            Class rawClass = (Class) rawType;
            boolean staticOrTopLevel = Modifier.isStatic(rawClass.getModifiers()) || rawClass.getEnclosingClass() == null;
            // an inner class needs an owner type
            $Gson$Preconditions.checkArgument(ownerType != null || staticOrTopLevel);
        }
        this.ownerType = ownerType == null ? null : $Gson$Types.canonicalize(ownerType);
        this.rawType = $Gson$Types.canonicalize(rawType);
        // Cloning before the loop means the null check, the primitive check and canonicalization
        // rewrite only this private copy.
        this.typeArguments = typeArguments.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            $Gson$Preconditions.checkNotNull(this.typeArguments[i]);
            AlarmUtils.checkNotPrimitive(this.typeArguments[i]);
            this.typeArguments[i] = $Gson$Types.canonicalize(this.typeArguments[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            return $Gson$Types.equals(this, (ParameterizedType) obj);
        }
        return false;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        return this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        int ownerHash;
        // XOR of the three parts' hashes, with a null owner counting as 0.
        int hash = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type owner = this.ownerType;
        if (owner != null) {
            ownerHash = owner.hashCode();
        } else {
            ownerHash = 0;
        }
        return hash ^ ownerHash;
    }

    @Override
    public final String toString() {
        Type[] arguments = this.typeArguments;
        int length = arguments.length;
        Type raw = this.rawType;
        // With no arguments only the raw type name is printed, without angle brackets.
        if (length == 0) {
            return $Gson$Types.typeToString(raw);
        }
        // Reserves about 30 characters per name; for example, three arguments reserve 120
        // characters.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append($Gson$Types.typeToString(raw));
        sb.append("<");
        sb.append($Gson$Types.typeToString(arguments[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append($Gson$Types.typeToString(arguments[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
