package constant;

import o6.A_2;

public final class NullValue extends ConstantValue {
    @Override
    public final o6.w_2 resolveType(z5.x_2 module) {
        j5.k_2.f(module, "module");
        A_2 nullableAnyType = module.k().n().O0_3(true);
        // A null result is reported through w5.h.a and never returned.
        if (nullableAnyType == null) {
            w5.h.a(49);
            throw null;
        }
        return nullableAnyType;
    }

    public NullValue(Object value) {
        super(value);
    }
}
