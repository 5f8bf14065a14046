/*
 * An integer constant holding a short, typed as the built-in primitive Short of the asking module,
 * and printed in Kotlin source form. A null module is rejected before the built-ins are read.
 */
package constant;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class ShortValue extends IntegerValueConstant {
    public ShortValue(short value) {
        super(value);
    }

    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinBuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        return builtIns.getPrimitiveKotlinType(PrimitiveType.SHORT);
    }

    @Override
    public final String toString() {
        // Widens to int before printing, so a value of -3 prints as "-3.toShort()".
        return ((Number) this.getValue()).intValue() + ".toShort()";
    }
}
