/*
 * Declares a class with no fields or methods.
 */
package com.pelveza.taotu.widget.alertview;

public class MyAlertView {
}
