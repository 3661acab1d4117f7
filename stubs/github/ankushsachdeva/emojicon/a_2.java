// Stand-in for the emoji library's flag class, served under this name nowhere: see README.
package github.ankushsachdeva.emojicon;

/** c: whether the last delete-all confirmation was accepted (DialogAlert sets it). */
public class a_2 {
    public static boolean c;
}
