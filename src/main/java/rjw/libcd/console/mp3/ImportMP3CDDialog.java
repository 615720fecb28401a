/*
 * Declares a public class with no members; it holds no state and defines no behavior.
 */
package rjw.libcd.console.mp3;

public class ImportMP3CDDialog {
}
