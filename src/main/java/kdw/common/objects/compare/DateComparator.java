package kdw.common.objects.compare;

import java.util.Comparator;
import java.util.Date;

/**
 * Sorts dates, handling nulls in a sane way.
 * 
 * Null is considered greater than a date value.
 * 
 */
public class DateComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
        
        // Arguments that are not Dates throw ClassCastException.
        Date date1 = (Date) obj1;
        Date date2 = (Date) obj2;
            if (date1 == null) {
                if (date2 == null) {
                    return 0;
                } else {
                    return 1;
                }
            }

            if (date2 == null) {
                return -1;
            }

            // Two non-null dates compare in chronological order.
            return date1.compareTo(date2);
    }

}
