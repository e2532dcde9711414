/*
 * A TypedValue holding a tagview Tag, with no Class set.
 */
package com.alnotor.addme.model.data;

import com.cunoraz.tagview.Tag;

public class TagValue extends TypedValue<Tag> {
    public TagValue(Tag value) {
        super(value);
    }
}
