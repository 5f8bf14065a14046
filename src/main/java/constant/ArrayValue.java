package constant;

import java.util.List;

public final class ArrayValue extends BaseArrayValue {

    public final o6.w_2 type;

    public ArrayValue(List value, o6.w_2 type) {
        // The same type goes to the base through A5.f_2 and is kept in the field.
        super((List) value, new A5.f_2(18, type));
        this.type = type;
    }
}
