/*
 * Declares an empty class with no fields or methods.
 */
package com.telretro.ui;

public class TextFieldDialog {
}
