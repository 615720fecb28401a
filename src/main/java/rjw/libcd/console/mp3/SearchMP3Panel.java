/*
 * Declares a public class with no members, so its instances have no state.
 */
package rjw.libcd.console.mp3;

public class SearchMP3Panel {
}
