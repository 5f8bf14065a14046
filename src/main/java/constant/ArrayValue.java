package constant;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ArrayValue extends kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue {

    public final KotlinType type;

    public ArrayValue(List value, KotlinType type) {
        // The same type goes to the base through a function of the module and is kept in the field.
        super(value, (Function1<ModuleDescriptor, KotlinType>) module -> type);
        this.type = type;
    }
}
