/*
 * Base type that holds the field name a constraint is attached to.
 */
package kdw.common.objects.constraints;

public abstract class Constraint {
    private String name;

    protected Constraint(String fieldName) {
        this.name = fieldName;
    }

    public String getName() {
        return name;
    }
}
