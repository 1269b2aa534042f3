/*
 * Builds an ObjectAnimator that moves a property of the target along a Path, with a null
 * TypeConverter so the path's PointF values go to the property as they are.
 */
package com.ralrobex.sarthak;

import android.animation.ObjectAnimator;
import android.animation.TypeConverter;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Property;

public abstract class AnimatorFactory {
    public static <T, V> ObjectAnimator createPathAnimator(T target, Property<T, V> property, Path path) {
        return ObjectAnimator.ofObject(target, property, (TypeConverter<PointF, V>) null, path);
    }
}
