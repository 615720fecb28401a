/*
 * Declares an empty public class; only its implicit default constructor is available.
 */
package rjw.libcd.console.mp3;

public class InsertMP3Panel {
}
