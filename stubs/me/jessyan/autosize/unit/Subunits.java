// Stand-in for AndroidAutoSize (me.jessyan.autosize): the sub-units a layout may be measured in.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
