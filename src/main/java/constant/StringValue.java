package constant;

public final class StringValue extends ConstantValue {
    public StringValue(Object value) {
        super(value);
    }
    @Override
    public final o6.w_2 resolveType(z5.x_2 module) {
        j5.k_2.f(module, "module");
        return module.k().u();
    }

    @Override
    public final String toString() {
        // Only adds surrounding quotes; inner quotes and backslashes are not escaped.
        String l = "\"" + ((String) this.value) + '\"';
        return l;
    }
}
