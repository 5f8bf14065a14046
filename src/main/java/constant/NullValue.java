/*
 * A constant for the null literal, whose type is the module's Any made nullable, that is Any?. The
 * constructor passes its value to the base unchanged, and getType rejects a null module with an
 * exception.
 */
package constant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class NullValue extends ConstantValue {
    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType nullableAnyType = module.getBuiltIns().getAnyType().makeNullableAsSpecified(true);
        // A null result throws and is never returned.
        if (nullableAnyType == null) {
            throw null;
        }
        return nullableAnyType;
    }

    public NullValue(Object value) {
        super(value);
    }
}
