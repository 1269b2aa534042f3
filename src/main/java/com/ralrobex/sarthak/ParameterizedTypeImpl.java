package com.ralrobex.sarthak;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * ParameterizedType built from canonicalized parts. It equals any ParameterizedType with the same
 * owner, raw type and arguments.
 */
public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type type, Type type2, Type... typeArr) {
        boolean staticOrTopLevel;
        boolean valid = false;
        // Checks apply only when the raw type is a Class. A nested class that is not static must
        // get an owner type.
        if (type2 instanceof Class) {
            Class cls = (Class) type2;
            if (Modifier.isStatic(cls.getModifiers()) || cls.getEnclosingClass() == null) {
                staticOrTopLevel = true;
            } else {
                staticOrTopLevel = false;
            }
            // an inner class needs an owner type
            if (type != null || staticOrTopLevel) {
                valid = true;
            }
            ThemeHelper.checkArgument(valid);
        }
        this.ownerType = type == null ? null : AlarmUtils.canonicalize(type);
        this.rawType = AlarmUtils.canonicalize(type2);
        // Copies the varargs array, so later writes by the caller do not reach this type.
        this.typeArguments = typeArr.clone();
        int length = this.typeArguments.length;
        for (int i = 0; i < length; i++) {
            // getClass() throws NullPointerException on a null type argument.
            this.typeArguments[i].getClass();
            AlarmUtils.checkNotPrimitive(this.typeArguments[i]);
            Type[] typeArr2 = this.typeArguments;
            typeArr2[i] = AlarmUtils.canonicalize(typeArr2[i]);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ParameterizedType) {
            return AlarmUtils.typesEqual(this, (ParameterizedType) obj);
        }
        return false;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a copy, so callers cannot change the stored arguments.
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
        int hashCode;
        // A null owner adds 0 to the XOR.
        int hashCode2 = this.rawType.hashCode() ^ Arrays.hashCode(this.typeArguments);
        Type type = this.ownerType;
        if (type != null) {
            hashCode = type.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode2 ^ hashCode;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        // With no arguments only the raw type is printed, without angle brackets.
        if (length == 0) {
            return AlarmUtils.typeToString(type);
        }
        // Reserves 30 characters per type. Example: 2 arguments reserve 90.
        StringBuilder sb = new StringBuilder((length + 1) * 30);
        sb.append(AlarmUtils.typeToString(type));
        sb.append("<");
        sb.append(AlarmUtils.typeToString(typeArr[0]));
        for (int i = 1; i < length; i++) {
            sb.append(", ");
            sb.append(AlarmUtils.typeToString(typeArr[i]));
        }
        sb.append(">");
        return sb.toString();
    }
}
