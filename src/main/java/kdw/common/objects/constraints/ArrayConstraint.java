package kdw.common.objects.constraints;

import java.lang.reflect.Array;
import java.util.List;

public class ArrayConstraint extends ObjectConstraint {

    protected long maxSize;

    public ArrayConstraint(String fieldName, boolean isNullable, Class type, long maxSize) {
        super(fieldName, isNullable, type);

        // Validate that the class is an array
        if (!type.isArray()) {
            // The type is checked at construction, so a non-array type fails early.
            throw new IllegalArgumentException("The dataType must be an Array");
        }

        this.maxSize = maxSize;
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void validate(Object value, List errors) {
        // Errors are appended to the caller's list, after any errors the superclass adds.
        super.validate(value, errors);

        if (value != null) {

            // Check that the object is actually an array
            if (!value.getClass().isArray()) {
                // The length is checked only when the value is really an array.
                errors.add(new ConstraintError(getName(), ConstraintError.INVALID_DATA_TYPE));
            }

            // Check that the array length is valid
            else if (Array.getLength(value) > maxSize) {
                errors.add(new ConstraintError(getName(), ConstraintError.ARRAY_TOO_LARGE));
            }
        }
    }
}
