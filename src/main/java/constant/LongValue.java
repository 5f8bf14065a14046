package constant;

public final class LongValue extends NumberValue {
    public LongValue(long value) {
        super(value);
    }

    @Override
    public final o6.w_2 resolveType(z5.x_2 module) {
        j5.k_2.f(module, "module");
        w5.h builtIns = module.k();
        builtIns.getClass();
        return builtIns.s(w5.j_2.LONG);
    }

    @Override
    public final String toString() {
        // A value of 5 renders as "5.toLong()".
        String l = ((Number) this.value).longValue() + ".toLong()";
        return l;
    }
}
