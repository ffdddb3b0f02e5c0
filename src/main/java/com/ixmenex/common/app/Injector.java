/*
 * Builds a view for any object by reflection. The nearest @LayoutById found up the class chain
 * picks the layout, which is inflated without attaching it to the parent. Then every @ViewById
 * field in the class and all its superclasses is set to the view found under its id.
 */
package com.ixmenex.common.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;

import java.lang.reflect.Field;

/**
 * Inflates a form's @LayoutById layout and assigns its @ViewById fields, private ones included.
 */
final class Injector {
	private Injector() {}

	static View inflate(Object target, LayoutInflater inflater, ViewGroup parent) {
		LayoutById layout = null;
		// The subclass's own annotation wins over an ancestor's. A @LayoutById on the class or on
		// some ancestor is required.
		for (Class<?> c = target.getClass(); layout == null && c != null; c = c.getSuperclass()) {
			layout = c.getAnnotation(LayoutById.class);
		}
		View view = inflater.inflate(layout.value(), parent, false);
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewById id = field.getAnnotation(ViewById.class);
				if (id == null) continue;
				field.setAccessible(true);
				try {
					// An id that the layout lacks leaves the field null.
					field.set(target, view.findViewById(id.value()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return view;
	}
}
