package constant;

import com.google.android.gms.internal.measurement.t1;

import o6.A_2;
import o6.J_2;
import o6.T_2;
import o6.d0_2;

/**
 * Holds either a ready type or a class literal with an array depth, and resolves it as the single
 * type argument of the class that builtIns returns.
 */
public final class KClassValue extends ConstantValue {

    public KClassValue(X5.b_2 classId, int arrayDimensions) {
        super(new ClassLiteralKClassArgument(new ClassLiteral(classId, arrayDimensions)));
    }
    @Override
    public final o6.w_2 resolveType(z5.x_2 module) {
        o6.w_2 approximateAbbreviations;
        j5.k_2.f(module, "module");
        J_2.b.getClass();
        J_2 emptyAnnotations = J_2.c;
        w5.h builtIns = module.k();
        builtIns.getClass();
        z5.e_2 arrayClass = builtIns.i(w5.l_2.P.g());
        Object value = this.value;
        KClassArgument argument = (KClassArgument) value;
        if (argument instanceof TypeKClassArgument) {
            approximateAbbreviations = ((TypeKClassArgument) value).type;
        } else {
            if (!(argument instanceof ClassLiteralKClassArgument)) {
                // Any argument kind other than these two throws.
                throw new B6.q_2(0, 0);
            }
            ClassLiteral pValue = ((ClassLiteralKClassArgument) value).classLiteral;
            X5.b_2 classId = pValue.classId;
            z5.e_2 classDescriptor = z5.u_2.d(module, classId);
            int arrayDimensions = pValue.arrayDimensions;
            if (classDescriptor == null) {
                // An unresolvable classId gives an error type carrying the id and depth instead of
                // failing.
                approximateAbbreviations = q6.i_2.c(q6.h.UNRESOLVED_KCLASS_CONSTANT_VALUE, new String[]{classId.toString(), String.valueOf(arrayDimensions)});
            } else {
                A_2 defaultType = classDescriptor.i();
                j5.k_2.e(defaultType, "descriptor.defaultType");
                d0_2 arrayType = H2.c_2.C(defaultType);
                // Wrap the class type once per array dimension
                for (int i = 0; i < arrayDimensions; i++) {
                    arrayType = module.k().h(arrayType);
                }
                // With arrayDimensions 2 the class type is wrapped twice; with 0 it stays
                // unwrapped.
                approximateAbbreviations = arrayType;
            }
        }
        return o6.e_2.q(emptyAnnotations, arrayClass, t1.H(new T_2(approximateAbbreviations)));
    }

    public KClassValue(Object value) {
        super(value);
    }
}
