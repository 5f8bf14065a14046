/*
 * An integer constant holding a long. It is typed as the built-in primitive Long of whichever
 * module asks, and printed in Kotlin source form. getType rejects a null module with an exception.
 */
package constant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class LongValue extends IntegerValueConstant {
    public LongValue(long value) {
        super(value);
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinBuiltIns builtIns = module.getBuiltIns();
        // Throws NullPointerException if the module has no built-ins.
        builtIns.getClass();
        return builtIns.getPrimitiveKotlinType(PrimitiveType.LONG);
    }

    @Override
    public final String toString() {
        // Appends ".toLong()", so 5 prints as "5.toLong()".
        return ((Number) this.getValue()).longValue() + ".toLong()";
    }
}
