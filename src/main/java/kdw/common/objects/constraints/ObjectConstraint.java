package kdw.common.objects.constraints;

import java.util.List;

/**
 * Constraint on a field holding an object of a given type. It checks only whether a null value is
 * allowed; subclasses check the rest.
 */
public class ObjectConstraint extends Constraint {

    protected boolean isNullable;
    protected Class type;

    public ObjectConstraint(String fieldName, boolean isNullable, Class type) {
        super(fieldName);
        this.isNullable = isNullable;
        this.type = type;
    }

    /**
     * Adds a ConstraintError to the list for each rule the value breaks.
     */
    public void validate(Object value, List errors) {
        if (value == null && !isNullable) {
            errors.add(new ConstraintError(getName(), ConstraintError.NULL_NOT_ALLOWED));
        }
    }
}
