/*
 * A constant typed as the module's built-in String. toString wraps the value in double quotes, so
 * abc prints as "abc".
 */
package constant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class StringValue extends ConstantValue {
    public StringValue(Object value) {
        super(value);
    }
    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        return module.getBuiltIns().getStringType();
    }

    @Override
    public final String toString() {
        // The cast throws ClassCastException if a non-String value was passed to the constructor.
        return "\"" + ((String) this.getValue()) + '\"';
    }
}
