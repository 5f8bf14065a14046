/*
 * A constant whose value is a class reference. The reference is either a local class carrying its
 * own type, or a normal class named by ClassId plus an array nesting depth. getType builds
 * KClass<T> for that reference within the asking module. It resolves the class across the module's
 * dependencies, replaces the class's type arguments with star projections, and wraps the result in
 * Array once per nesting level. When the class cannot be found, it substitutes an error type.
 */
package constant;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public final class KClassValue extends ConstantValue {

    /**
     * Builds the normal-class form; depth 0 means the class itself, and 2 means Array<Array<C>>.
     */
    public KClassValue(ClassId classId, int arrayDimensions) {
        super(new Value.NormalClass(new ClassLiteralValue(classId, arrayDimensions)));
    }
    @Override
    public final KotlinType getType(ModuleDescriptor module) {
        KotlinType argumentType;
        Intrinsics.checkNotNullParameter(module, "module");
        // Dereferencing the receivers here and at builtIns throws NullPointerException early if
        // either is null.
        TypeAttributes.Companion.getClass();
        TypeAttributes emptyAnnotations = TypeAttributes.Companion.getEmpty();
        KotlinBuiltIns builtIns = module.getBuiltIns();
        builtIns.getClass();
        // The built-in KClass descriptor becomes the outer type of every result.
        ClassDescriptor kClass = builtIns.getBuiltInClassByFqName(StandardNames.FqNames.kClass.toSafe());
        Object value = this.getValue();
        Value argument = (Value) value;
        if (argument instanceof Value.LocalClass) {
            argumentType = ((Value.LocalClass) value).getType();
        } else {
            // Any other Value subtype has no branch and throws.
            if (!(argument instanceof Value.NormalClass)) {
                throw new NoWhenBranchMatchedException();
            }
            ClassLiteralValue literal = ((Value.NormalClass) value).getValue();
            ClassId classId = literal.getClassId();
            ClassDescriptor classDescriptor = FindClassInModuleKt.findClassAcrossModuleDependencies(module, classId);
            int arrayDimensions = literal.getArrayNestedness();
            if (classDescriptor == null) {
                // An unresolved class still yields a KClass type, with an error argument recording
                // the class id and depth, so callers get a type rather than an exception.
                argumentType = ErrorUtils.createErrorType(ErrorTypeKind.UNRESOLVED_KCLASS_CONSTANT_VALUE, new String[]{classId.toString(), String.valueOf(arrayDimensions)});
            } else {
                SimpleType defaultType = classDescriptor.getDefaultType();
                Intrinsics.checkNotNullExpressionValue(defaultType, "descriptor.defaultType");
                // Star projections make a generic class usable without arguments, e.g. List<T>
                // becomes List<*>.
                KotlinType arrayType = TypeUtilsKt.replaceArgumentsWithStarProjections(defaultType);
                // Wrap the class type once per array dimension
                for (int i = 0; i < arrayDimensions; i++) {
                    arrayType = module.getBuiltIns().getArrayType(Variance.INVARIANT, arrayType);
                }
                // For kotlin.String at depth 2, the loop turns String into Array<String>, then
                // Array<Array<String>>, giving KClass<Array<Array<String>>>.
                argumentType = arrayType;
            }
        }
        // The result is non-null, has no annotations, and has one invariant projection.
        return KotlinTypeFactory.simpleNotNullType(emptyAnnotations, kClass, CollectionsKt.listOf(new TypeProjectionImpl(argumentType)));
    }

    /**
     * Accepts any object; getType casts it to Value and throws ClassCastException if it is not
     * one.
     */
    public KClassValue(Object value) {
        super(value);
    }
}
