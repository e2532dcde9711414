package com.alnotor.addme.model.data;

import com.cunoraz.tagview.c;

public class TagValue extends TypedValue<c> {
    public TagValue(c value) {
        super(value);
    }
}
