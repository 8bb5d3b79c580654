package kdw.common.html;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Filters HTML. Makes any HTML elements not on the list of allowed
 * elements, and any allowed element whose tag carries an event handler
 * or a script URL, inactive by escaping the opening tag.
 */
public class HTMLFilter {

    public static final Set allowedElements = new HashSet();

    static {
        allowedElements.add("a");
        allowedElements.add("br");
        allowedElements.add("hr");
        allowedElements.add("h1");
        allowedElements.add("h2");
        allowedElements.add("h3");
        allowedElements.add("h4");
        allowedElements.add("h5");
        allowedElements.add("h6");
        allowedElements.add("b");
        allowedElements.add("u");
        allowedElements.add("i");
        allowedElements.add("li");
        allowedElements.add("ul");
        allowedElements.add("ol");
        allowedElements.add("font");
        allowedElements.add("img");
    }

    public static void filter(StringBuffer buf) {
        int index = buf.indexOf("<", 0);
        for (; index >= 0;) {
            check(index, buf);
            index = buf.indexOf("<", index + 1);
        }
    }

    /** Checks for an element name between element delimiters.*/
    private static void check(int startIndex, StringBuffer buf) {
        int sp = buf.indexOf(" ", startIndex + 1);
        int sl = buf.indexOf("/", startIndex + 2);
        int gt = buf.indexOf(">", startIndex + 1);
        int nl = buf.indexOf("\n", startIndex + 1);
        int endIndex = buf.length() - 1;
        if ((sp > 0) && (sp < endIndex)) {
            endIndex = sp;
        }
        if ((sl > 0) && (sl < endIndex)) {
            endIndex = sl;
        }
        if ((gt > 0) && (gt < endIndex)) {
            endIndex = gt;
        }
        if ((nl > 0) && (nl < endIndex)) {
            endIndex = nl;
        }

        int offset = 1 + ((startIndex + 1 < buf.length() && buf.charAt(startIndex + 1) == '/') ? 1 : 0);
        // a '<' at the end of the buffer yields an empty element name
        String element = buf.substring(Math.min(startIndex + offset, endIndex), endIndex);

        if (!isAllowed(element) || hasScript(startIndex, buf)) {
            buf.replace(startIndex, startIndex + 1, "&lt;");
            escapeClosingTag(startIndex + 4, buf);
        }
    }

    private static void escapeClosingTag(int startIndex, StringBuffer buf) {
        // Search for the next open tag or the next close tag
        for (int i = startIndex, end = buf.length() - 1; i <= end; i++) {
            // First open tag found.
            if (buf.charAt(i) == '<') {
                break;
            }
            // First close tag found
            if (buf.charAt(i) == '>') {
                buf.replace(i, i + 1, "&gt;");
                break;
            }
        }
    }

    /** Checks the tag for an event handler attribute or a script URL. */
    private static boolean hasScript(int startIndex, StringBuffer buf) {
        int gt = buf.indexOf(">", startIndex);
        String tag = buf.substring(startIndex, gt < 0 ? buf.length() : gt).toLowerCase();
        return tag.matches("(?s).*[\\s/\"']on[a-z]+\\s*=.*")
                || tag.replaceAll("\\s", "").matches("(?s).*(java|vb)script:.*");
    }

    private static boolean isAllowed(String element) {
        for (Iterator i = allowedElements.iterator(); i.hasNext();) {
            String allowedElement = (String) i.next();
            if (allowedElement.equalsIgnoreCase(element)) {
                return true;
            }
        }
        return false;
    }

}
