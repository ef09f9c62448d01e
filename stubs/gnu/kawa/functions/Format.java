// Stand-in for the Kawa runtime: Scheme's format, with the ~A directive only.
package gnu.kawa.functions;

public class Format {
    /** args[0] is the format; each ~A in it takes the next argument's display form. */
    public static String formatToString(int column, Object... args) {
        String[] pieces = args[0].toString().split("~A", -1);
        StringBuilder text = new StringBuilder(pieces[0]);
        for (int i = 1; i < pieces.length; i++) {
            // Appends toString, so a boolean shows as true, where Kawa's ~A gives #t.
            text.append(args[i]).append(pieces[i]);
        }
        return text.toString();
    }
}
