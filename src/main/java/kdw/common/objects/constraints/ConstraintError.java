/*
 * Pairs the name of the field that failed validation with a type code. The codes are the string
 * constants below, each equal to its own name. The shown validators add these objects to a
 * caller-supplied error list.
 */
package kdw.common.objects.constraints;

public class ConstraintError {
    
    public final static String NULL_NOT_ALLOWED = "NULL_NOT_ALLOWED";
    public final static String STRING_TOO_LONG = "STRING_TOO_LONG";
    public final static String STRING_TOO_SHORT = "STRING_TOO_SHORT";
    public final static String ARRAY_TOO_LARGE = "ARRAY_TOO_LARGE";
    public final static String VALUE_ABOVE_MAXIMUM = "VALUE_ABOVE_MAXIMUM";
    public final static String VALUE_BELOW_MINIMUM = "VALUE_BELOW_MINIMUM";
    public final static String COLLECTION_CANNOT_BE_EMPTY = "COLLECTION_CANNOT_BE_EMPTY";
    public final static String MAP_CANNOT_BE_EMPTY = "MAP_CANNOT_BE_EMPTY";
    public final static String INVALID_MAP_KEY_TYPE = "INVALID_MAP_KEY_TYPE";
    public final static String INVALID_MAP_VALUE_TYPE = "INVALID_MAP_VALUE_TYPE";
    public final static String MAP_CANNOT_HAVE_NULL_VALUE = "MAP_CANNOT_HAVE_NULL_VALUE";
    public final static String MAP_CONTAINS_INVALID_VALUE = "MAP_CONTAINS_INVALID_VALUE";
    public final static String INVALID_COLLECTION_MEMBER = "INVALID_COLLECTION_MEMBER";
    public final static String INVALID_DATA_TYPE = "INVALID_DATA_TYPE";
    
    /**
     * In the shown validators, this comes from Constraint.getName.
     */
    private String fieldName;
    private String type;

    public ConstraintError(String fieldName, String type) {
        this.fieldName = fieldName;
        this.type = type;
    }
    
    public String getFieldName() {
        return fieldName;
    }

    public String getType() {
        return type;
    }

    /**
     * Joins the two with " - ", so field "title" with STRING_TOO_LONG gives "title -
     * STRING_TOO_LONG".
     */
    public String getMessage() {
        return fieldName + " - " + type;
    }


}
