/*
 * Declares a public class with no fields or methods, so instances carry no state.
 */
package rjw.libcd.console.mp3;

public class ExportMP3CDDialog {
}
