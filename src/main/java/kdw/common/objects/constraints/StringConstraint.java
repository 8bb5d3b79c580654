/*
 * Checks a String field against inclusive length bounds, after the base ObjectConstraint checks,
 * adding one ConstraintError per broken bound.
 */
package kdw.common.objects.constraints;

import java.util.List;

public class StringConstraint extends ObjectConstraint {

    private int maxLength;
    private int minLength;

    public StringConstraint(String fieldName, boolean isNullable, int maxLength, int minLength) {
        super(fieldName, isNullable, String.class);
        
        this.maxLength = maxLength;
        this.minLength = minLength;
    }
    
    public int getMaxLength() {
        return maxLength;
    }
    
    public int getMinLength() {
        return minLength;
    }
    
    public void validate(Object value, List errors) {
        super.validate(value, errors);

        // Null skips the length checks; a non-null value must be a String, or the cast throws.
        if (value != null) {
            String string = (String) value;
            // With maxLength 5 and minLength 2, "abcdefg" (7) gives STRING_TOO_LONG and "a" gives
            // STRING_TOO_SHORT.
            if (string.length() > maxLength) {
                errors.add(new ConstraintError(getName(), ConstraintError.STRING_TOO_LONG));
            }
            
            if (string.length() < minLength) {
                errors.add(new ConstraintError(getName(), ConstraintError.STRING_TOO_SHORT));
            }
        }
    }
}
