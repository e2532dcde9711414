/*
 * Stand-in for the tag type of the outside tag-view library, which no registry here serves.
 * TagValue only carries it, so it holds nothing.
 */
package com.cunoraz.tagview;

public class Tag {
}
