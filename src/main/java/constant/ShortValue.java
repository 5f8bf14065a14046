package constant;

public final class ShortValue extends NumberValue {
    public ShortValue(short value) {
        super(value);
    }

    @Override
    public final o6.w_2 resolveType(z5.x_2 module) {
        j5.k_2.f(module, "module");
        w5.h builtIns = module.k();
        builtIns.getClass();
        return builtIns.s(w5.j_2.SHORT);
    }

    @Override
    public final String toString() {
        // Printed through intValue, so 7 renders as "7.toShort()".
        String l = ((Number) this.value).intValue() + ".toShort()";
        return l;
    }
}
